// Stand-in for MPAndroidChart (not served): a line's entries with its line, circle and highlight settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

/** Widths and radii in dp. */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 2f;
    private int circleColor = Color.rgb(74, 144, 226);
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private boolean drawHorizontalHighlight = true;
    private boolean drawVerticalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() { return lineWidth; }
    /**
     * Stored as given, whereas MPAndroidChart clamps the width to 0–10 dp and converts it to
     * pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleColor() { return circleColor; }

    public float getCircleRadius() { return circleRadius; }
    /**
     * Stored as given, whereas MPAndroidChart ignores radii below 1 dp.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }
    public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }
}
