/*
 * A ViewPager whose swiping can be locked, and it starts locked. Both constructors use reflection
 * to swap the base class's private mScroller for a FixedSpeedScroller with a
 * LinearOutSlowInInterpolator. On any exception the stack trace is printed and the base scroller
 * stays.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {

    // 锁定时禁止手势滑动
    var isLocked = true

    constructor(context: Context) : super(context) {
        // 通过反射替换 ViewPager 内部的 Scroller 以控制翻页速度
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            val interpolator = LinearOutSlowInInterpolator()
            val scroller = FixedSpeedScroller(context, interpolator)
            scrollerField.isAccessible = true
            scrollerField.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            val interpolator = LinearOutSlowInInterpolator()
            val scroller = FixedSpeedScroller(context, interpolator)
            scrollerField.isAccessible = true
            scrollerField.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While locked, touches are never intercepted and stay with child views. When unlocked, an
        // IllegalArgumentException from the base class is printed and treated as not intercepting.
        return if (!isLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When locked, the base handler is skipped, so no drag starts and the event is reported as
        // unhandled.
        return !isLocked && super.onTouchEvent(event)
    }

    fun toggleLock() {
        isLocked = !isLocked

    }


}
