// Stand-in for GSYVideoPlayer's fullscreen-lock listener (part of a video renderer, not rebuilt).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Told when the fullscreen lock control is toggled; lock is the new state. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
