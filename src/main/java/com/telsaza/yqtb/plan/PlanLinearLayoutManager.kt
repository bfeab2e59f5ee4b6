/*
 * Slows and caps horizontal scrolling while a given item, currentIndex, is the first visible one.
 * scrollHorizontallyBy adds the drag in that state to scrollX and passes a changed dx to the base
 * class. onScrollStateChanged clears scrollX when scrolling stops. smoothScrollToPosition uses a
 * scroller with a fixed speed.
 */
package com.telsaza.yqtb.plan

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class PlanLinearLayoutManager : LinearLayoutManager {
    /**
     * Limit for scrollX in pixels, fixed when the manager is built. For example, a 1080 px wide
     * screen with 100dp at 300 px gives 780.
     */
    private val viewWidth: Int = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(100f)
    var scrollX: Int = 0
    /**
     * Position of the item where damping applies. Callers may change it; it starts at 7.
     */
    var currentIndex = 7

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val firstVisiblePosition = findFirstVisibleItemPosition()
        var newDx = dx
        // Positive dx is halved: a 40 px drag moves 20 px and adds 20 to scrollX. While the
        // running total is above viewWidth the step becomes 0, so the list stops moving in either
        // direction.
        if (firstVisiblePosition == currentIndex) {
            if (newDx > 0) {
                newDx /= 2
            }
            scrollX += newDx
            if (scrollX > viewWidth) {
                newDx = 0
            }
        } else {
            // Any other first visible item restarts the count, so the limit only covers one
            // stretch of scrolling on currentIndex.
            scrollX = 0
        }
        return super.scrollHorizontallyBy(newDx, recycler, state)
    }

    /**
     * 滚动停止时将累计的 scrollX 清零
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scrollX = 0
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val scroller: LinearSmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@PlanLinearLayoutManager
                        .computeScrollVectorForPosition(targetPosition)
                }

                // 返回：滑过1px时经历的时间(ms)。
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    // Fixed 0.2 ms per pixel regardless of density, so a 1000 px scroll takes
                    // about 200 ms.
                    return 0.2f
                }
            }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
