/*
 * A Scroller that ignores the duration each startScroll caller passes and always scrolls for 500
 * ms, so every page flip it drives takes the same time.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * 固定翻页时长的 Scroller
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private val duration = 500

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
