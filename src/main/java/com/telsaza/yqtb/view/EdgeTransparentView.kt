/*
 * Fades chosen edges of the children to transparent. dispatchDraw draws the children into an
 * offscreen layer. For each edge bit set in position, it then paints a gradient rectangle with
 * DST_OUT, which erases the layer's pixels as far as the gradient is opaque. Restoring the layer
 * composites the result. position and drawSize come from XML, and setDrawSize changes the width at
 * run time and redraws.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.telsaza.yqtb.R

/**
 * 边缘渐隐容器: edge_position 位组 (1 上, 2 下, 4 左, 8 右) 的边缘在 drawSize 内淡出, drawSize 为 0 时不淡出
 */
class EdgeTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Bit set read once from edge_position, with a default of 2, the bottom only; for example, 3
     * fades both top and bottom and 12 fades both sides.
     */
    private val position: Int
    private var drawSize: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT removes destination pixels where the source is opaque and keeps them where it is
        // transparent, so the black end of each gradient erases fully.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView)
        position = array.getInt(R.styleable.EdgeTransparentView_edge_position, 2)
        drawSize = array.getDimension(R.styleable.EdgeTransparentView_edge_width, 0f)
        array.recycle()
    }

    fun setDrawSize(size: Float) {
        drawSize = size
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (drawSize <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        // The layer confines DST_OUT to the children's pixels; drawn straight onto the canvas, it
        // would also erase whatever lies beneath this view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // Each call gives the gradient line (transparent at the first point, black at the second)
        // and then the rectangle it fills; for the top edge the line runs from y = drawSize to y =
        // 0, so content is intact at drawSize and gone at the edge.
        if (position and 1 != 0) fade(canvas, 0f, drawSize, 0f, 0f, 0f, 0f, w, drawSize)
        // With h = 600 and drawSize = 50, the strip from 550 to 600 goes from untouched at 550 to
        // fully erased at 600.
        if (position and 2 != 0) fade(canvas, 0f, h - drawSize, 0f, h, 0f, h - drawSize, w, h)
        if (position and 4 != 0) fade(canvas, drawSize, 0f, 0f, 0f, 0f, 0f, drawSize, h)
        if (position and 8 != 0) fade(canvas, w - drawSize, 0f, w, 0f, w - drawSize, 0f, w, h)
        canvas.restoreToCount(layer)
    }

    private fun fade(
        canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float,
        left: Float, top: Float, right: Float, bottom: Float
    ) {
        paint.shader = LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, paint)
    }
}
