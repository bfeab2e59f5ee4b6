/*
 * Pager snapping for a RecyclerView that never settles past adapter position currentIndex: fling
 * targets are clamped to it, and a settled snap view beyond it is swapped for the view at that
 * position.
 */
package com.telsaza.yqtb.plan

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PlanPagerSnapHelper : PagerSnapHelper() {

    val currentIndex = 7

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val findTargetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // A NO_POSITION result of -1 passes through unchanged, since it is below the cap.
        return minOf(currentIndex, findTargetSnapPosition)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

        var findSnapView = super.findSnapView(layoutManager)

        if (findSnapView != null) {
            val position = layoutManager?.getPosition(findSnapView) ?: 0
            // A snap view past the cap is replaced by the view at adapter position currentIndex.
            if (position > currentIndex) {
                findSnapView = layoutManager!!.findViewByPosition(currentIndex)
            }
        }
        return findSnapView
    }
}
