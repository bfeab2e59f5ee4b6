// Stand-in for the NCalendar widget (not served): places a drawable at its own size around a centre point.
package com.necer.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawableUtil {
    private DrawableUtil() {
    }

    /**
     * Bounds of the drawable's intrinsic size centred on (centerX, centerY); a drawable without an
     * intrinsic size (e.g. a shape with no size) gets empty bounds at the centre.
     */
    public static Rect getDrawableBounds(int centerX, int centerY, Drawable drawable) {
        int width = Math.max(0, drawable.getIntrinsicWidth());
        int height = Math.max(0, drawable.getIntrinsicHeight());
        int left = centerX - width / 2;
        int top = centerY - height / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
