/*
 * Draws one rounded bar per page and animates the current one from the pager's scroll callbacks.
 * onPageScrolled and onPageSelected store the left page and the fraction scrolled past it, then
 * redraw. onDraw widens the left page by 1 - offset and the next page by offset, so the wide bar
 * slides from one to the other. setUp sets the page count and remeasures.
 */
package com.github.belvirel.tkbanner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 页码指示器: 圆点, 当前页为加宽的圆角条, 随翻页偏移过渡
 */
class CuteIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private val density = resources.displayMetrics.density
    private val dotWidth = 6 * density
    private val selectedWidth = 16 * density
    private val margin = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var count = 0
    private var position = 0
    private var offset = 0f

    fun setUp(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is one selected bar plus count - 1 narrow dots, each with a margin. For
        // example, 4 pages at density 2 give 32 + 3 × (12 + 12) = 104 px. Zero pages measure zero.
        val width = if (count == 0) 0 else (selectedWidth + (count - 1) * (dotWidth + margin)).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotWidth.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the same span that onMeasure used. During a scroll the two growing bars always
        // sum to selectedWidth + dotWidth, so the row keeps its width.
        var left = (width - (selectedWidth + (count - 1) * (dotWidth + margin))) / 2
        val top = (height - dotWidth) / 2
        for (i in 0 until count) {
            val grow = when (i) {
                position -> 1 - offset
                position + 1 -> offset
                else -> 0f
            }
            val w = dotWidth + (selectedWidth - dotWidth) * grow
            // The highlight colour moves to the next bar once it is more than half grown.
            paint.color = if (grow > 0.5f) Color.parseColor("#D6408E") else Color.parseColor("#E0E0E0")
            rect.set(left, top, left + w, top + dotWidth)
            canvas.drawRoundRect(rect, dotWidth / 2, dotWidth / 2, paint)
            left += w + margin
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
