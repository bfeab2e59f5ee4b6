/*
 * Fills a pie wedge over the whole view bounds, starting at the top and sweeping clockwise by
 * currentRadian degrees. setProgress animates that sweep from its current value to a target over a
 * given duration.
 */
package com.telsaza.yqtb.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class GuideTimeView : View {
    var radianAnimator: ValueAnimator? = null

    /**
     * Sweep angle in degrees: 90 draws a quarter wedge and 360 a full disc.
     */
    private var currentRadian = 90f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val arcPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#C7C8FA")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }


    fun setProgress(radian: Float, duration: Long) {
        // Cancelling first stops an older animation from writing currentRadian, and an unchanged
        // target then returns without starting a new one.
        radianAnimator?.cancel()
        if (radian == currentRadian)return
        radianAnimator = ValueAnimator.ofFloat(currentRadian, radian).apply {
            addUpdateListener {
                currentRadian = it.animatedValue as Float
                invalidate()
            }
        }
        radianAnimator?.duration = duration
        radianAnimator?.start()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        drawTime(canvas)
    }


    /**
     * 绘制时间
     * */
    private fun drawTime(canvas: Canvas?) {
        // -90 degrees is the top of the oval, and useCenter true joins both arc ends to the
        // centre, giving a wedge.
        canvas?.drawArc(RectF(0f, 0f, width.toFloat(), height.toFloat()), -90f, currentRadian, true, arcPaint)

    }

}
