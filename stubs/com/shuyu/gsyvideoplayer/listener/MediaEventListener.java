// Stand-in for GSYVideoPlayer's media-event listener (part of a video renderer, not rebuilt): how the manager reaches the player in front.
package com.shuyu.gsyvideoplayer.listener;

/** Media events GSYVideoManager sends to the player currently in front; all on the main thread. */
public interface MediaEventListener {
    void onPrepared();

    /** The clock reached the end of the media. */
    void onAutoCompletion();

    void onSeekComplete();

    /** The media cannot be played (what says why). */
    void onError(String what);

    /** A clock tick while playing: the position moved. */
    void onClockTick();

    /** GSYVideoManager.backFromWindowFull asks this fullscreen player to leave fullscreen. */
    void onBackFullscreen();
}
