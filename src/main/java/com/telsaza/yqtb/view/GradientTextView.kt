/*
 * Draws its text through a linear gradient shader, horizontal or vertical, rebuilt from the
 * measured size on every size change and in setColor. When translateAnimate is on, it uses a
 * five-stop colours array. Each draw then shifts the shader by a fraction of the view size and
 * schedules another draw 100 ms later, looping until translateAnimate is cleared, as on detach.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telsaza.yqtb.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Both colours stay 0, fully transparent, unless they are set by attributes or setColor.
     */
    var startColor: Int = 0

    var endColor: Int = 0

    /**
     * 是否开启渐变动画
     */
    var translateAnimate: Boolean = false

    /**
     * 动画速度: 每 100 毫秒位移 View 尺寸的 1/translateSpeed
     */
    @TranslateSpeed
    var translateSpeed: Int = 10


    @AnimateDirection
    var direction: Int = 1

    /**
     * Stays null until setupGradient sees a non-zero size, and a null shader leaves the text in
     * its plain colour.
     */
    private var mLinearGradient: LinearGradient? = null
    var colors: IntArray = intArrayOf()
    private var translate: Float = 0f
    private var mGradientMatrix: Matrix? = Matrix()

    companion object {

        /**
         * 动画速度: 每帧位移尺寸的 1/20
         */
        const val slow = 20

        /**
         * 动画速度: 每帧位移尺寸的 1/10
         */
        const val normal = 10

        /**
         * 动画速度: 每帧位移尺寸的 1/5
         */
        const val fast = 5

        /**
         * 从左到右
         */
        const val leftToRight = 1

        /**
         * 从上到下
         */
        const val topToBottom = 2
    }

    init {
        // Without attributes, as for views built in code, colors stays empty and every field keeps
        // its default.
        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
            // Defaults are opaque white for the start and opaque black for the end.
            startColor = attributes.getColor(R.styleable.GradientTextView_gradient_startColor, Color.WHITE)
            endColor = attributes.getColor(R.styleable.GradientTextView_gradient_endColor, Color.BLACK)
            translateAnimate = attributes.getBoolean(R.styleable.GradientTextView_gradient_animate, false)
            translateSpeed = attributes.getInt(R.styleable.GradientTextView_gradient_speed, normal)
            direction = attributes.getInt(R.styleable.GradientTextView_gradient_direction, leftToRight)
            initColors()
            attributes.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Set before super.onDraw so that the text is painted through the gradient.
        paint.shader = mLinearGradient
        super.onDraw(canvas)
        if (translateAnimate) {
            if(direction == leftToRight){
                // The step uses integer division. For example, width 300 and speed 10 give 30 px,
                // so translate runs 30, 60 … 300, and then 330 resets it to 0. A view narrower
                // than the speed gets a step of 0 and does not move.
                translate += (measuredWidth / translateSpeed)
                if (translate > measuredWidth) {
                    translate = 0f
                }
                // setTranslate replaces the whole matrix, so the offset is absolute and not added
                // to the previous frame.
                mGradientMatrix?.setTranslate(translate, 0f)
            }else{
                translate += (measuredHeight / translateSpeed)
                if (translate > measuredHeight) {
                    translate = 0f
                }
                mGradientMatrix?.setTranslate(0f, translate)
            }
            mLinearGradient?.setLocalMatrix(mGradientMatrix)
            // Each draw queues the next, so the animation continues while translateAnimate stays
            // true.
            postInvalidateDelayed(100)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupGradient()
    }

    private fun setupGradient() {
        // Skipped before layout, and a later onSizeChanged builds the gradient. A direction other
        // than the two constants matches no branch and leaves the previous gradient in place.
        if(measuredWidth > 0 && measuredHeight > 0){
            when(direction){
                leftToRight ->{
                    // With null positions the five colours are spread evenly at 0, 0.25, 0.5, 0.75
                    // and 1. So endColor peaks a quarter of the way along, and CLAMP extends
                    // startColor past both ends.
                    mLinearGradient = if (translateAnimate) {
                        LinearGradient(
                            0f,
                            0f,
                            measuredWidth.toFloat(),
                            0f,
                            colors,
                            null,
                            Shader.TileMode.CLAMP
                        )
                    } else {
                        LinearGradient(
                            0f,
                            0f,
                            measuredWidth.toFloat(),
                            0f,
                            startColor,
                            endColor,
                            Shader.TileMode.CLAMP
                        )
                    }
                }
                topToBottom ->{
                    mLinearGradient = if (translateAnimate) {
                        LinearGradient(
                            0f,
                            0f,
                            0f,
                            measuredHeight.toFloat(),
                            colors,
                            null,
                            Shader.TileMode.CLAMP
                        )
                    } else {
                        LinearGradient(
                            0f,
                            0f,
                            0f,
                            measuredHeight.toFloat(),
                            startColor,
                            endColor,
                            Shader.TileMode.CLAMP
                        )
                    }
                }
            }
        }
    }

    fun setColor(startColor: Int, endColor: Int){
        this.startColor = startColor
        this.endColor = endColor
        // The colours must be rebuilt before setupGradient reads them, and the new shader only
        // shows after invalidate.
        initColors()
        setupGradient()
        invalidate()
    }

    fun initColors(){
        if (translateAnimate) {
            colors = intArrayOf(startColor, endColor, startColor, startColor, startColor)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the onDraw loop from posting further redraws once the view leaves the window.
        translateAnimate = false
    }

}
