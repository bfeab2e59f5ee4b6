/*
 * A ring progress view: setCurrentProgress stores a sweep angle and invalidates, and onDraw
 * strokes the full track ring and then the progress arc over it, both with round caps.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * 圆环进度条, 进度为扫过的角度 0..360
 */
class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private val ringWidth = SizeUtils.dp2px(8f).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    fun setCurrentProgress(progress: Float) {
        // Out-of-range values are clamped, so 400 draws a full ring and -10 is treated as 0.
        this.progress = progress.coerceIn(0f, 360f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half of the 8 dp stroke keeps the ring inside the view's bounds.
        val half = ringWidth / 2
        rect.set(half, half, width - half, height - half)
        paint.color = Color.parseColor("#FFE4EF")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#D6408E")
        // Starts at -90 degrees, the top of the ring, and sweeps clockwise by the stored angle.
        canvas.drawArc(rect, -90f, progress, false, paint)
    }
}
