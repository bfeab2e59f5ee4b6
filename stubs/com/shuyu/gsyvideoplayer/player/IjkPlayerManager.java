// Stand-in for GSYVideoPlayer's ijk player manager (a video renderer, not rebuilt): holds the log level the player stand-in logs at.
package com.shuyu.gsyvideoplayer.player;

import android.util.Log;

/** The process-wide log level of the player stand-in (android.util.Log priorities; IJK_LOG_SILENT turns logging off). */
public final class IjkPlayerManager {
    private static volatile int logLevel = Log.DEBUG;

    private IjkPlayerManager() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Whether a message of this android.util.Log priority is written at the current level. */
    public static boolean isLoggable(int priority) {
        return priority >= logLevel;
    }
}
