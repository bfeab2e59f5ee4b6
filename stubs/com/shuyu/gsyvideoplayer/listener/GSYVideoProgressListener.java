// Stand-in for GSYVideoPlayer's progress listener (part of a video renderer, not rebuilt).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told the play progress on each clock tick: progress and secProgress (buffered) in percent of the progress bar,
 * currentPosition and duration in milliseconds.
 */
public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
