// Stand-in for GSYVideoPlayer's sample callback (part of a video renderer, not rebuilt): the events the app overrides.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events with empty bodies, to override. objects carries the title and the player concerned
 * (for fullscreen events, the player now in front).
 */
public class GSYSampleCallBack {
    /** The media is prepared and playback has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** A fullscreen player has been put in front. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The fullscreen player has been removed and the inline player is in front again. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
