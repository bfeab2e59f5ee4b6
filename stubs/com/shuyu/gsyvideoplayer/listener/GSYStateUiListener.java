// Stand-in for GSYVideoPlayer's state listener (part of a video renderer, not rebuilt).
package com.shuyu.gsyvideoplayer.listener;

/** Told each play state a player enters (GSYBaseVideoPlayer.CURRENT_STATE_*). */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
