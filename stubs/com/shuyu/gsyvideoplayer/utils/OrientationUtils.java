// Stand-in for GSYVideoPlayer's orientation helper (part of a video renderer, not rebuilt): turns the activity landscape and back on request, no rotation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

/**
 * Requests landscape or portrait for the activity of a player (the player itself needs nothing from it). There is no
 * rotation sensor here: setEnable only records whether following the rotation is allowed, and the screen turns only
 * through resolveByClick and backToProtVideo.
 */
public class OrientationUtils {
    private Activity activity;
    @SuppressWarnings("unused") // no sensor would read it
    private boolean enable = true;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Whether the screen may follow the device's rotation (recorded; no sensor is read). */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Turns the activity landscape, or back to portrait when this turned it landscape. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        boolean isLandNow = land
                || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandNow) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            land = false;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            land = true;
        }
    }

    /** Back to portrait if this turned the screen landscape. */
    public void backToProtVideo() {
        if (!land || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        land = false;
    }

    /** Stops following the rotation and lets the activity go. */
    public void releaseListener() {
        enable = false;
        activity = null;
    }
}
