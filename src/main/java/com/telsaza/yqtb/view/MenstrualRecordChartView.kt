/*
 * Draws a three-bar chart as a custom View, with bars scaled against the largest value in dataList
 * above three fixed category labels. The view's height is cut into quarters: horizontal guide
 * lines mark each quarter, the bars stand on the line at three quarters of the height, and the
 * labels and tips caption fill the bottom quarter. onDraw runs only when both dimensions are
 * non-zero and paints the guide lines, the text and then the bars. If no value is above zero, a
 * no-record message replaces the bars.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

class MenstrualRecordChartView : View {
    private val barWidth = SizeUtils.dp2px(42f).toFloat()
    /**
     * An integer pixel count, used as the thickness of each guide line.
     */
    private val backgroundLineHeight = SizeUtils.dp2px(1f)
    private val describeTextMargin = SizeUtils.dp2px(31f).toFloat()
    private val describeTextSize = SizeUtils.sp2px(10f).toFloat()
    private val paddingOfData = SizeUtils.dp2px(4f).toFloat()

    private val startColor = Color.parseColor("#FFFDA4FF")
    private val endColor = Color.parseColor("#00FFFFFF")

    private val dataTextPaint = Paint().apply {
        color = Color.parseColor("#FEC170")
        textSize = describeTextSize
    }

    private val describeTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = describeTextSize
    }

    private val backgroundLinePaint = Paint().apply {
        color = Color.parseColor("#0D000000")
    }

    //柱状画笔
    private val barPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Read by position 0..2; each value sets its bar height relative to the largest value and is
     * also printed with one decimal and a percent sign.
     */
    var dataList = listOf(0f, 0f, 0f)
        set(value) {
            field = value
            invalidate()
        }

    //底部提示文字
    var tips = "第_天用户记录对比（采集数据样本10万+）"
        set(value) {
            field = value
            invalidate()
        }

    private val noDataTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = SizeUtils.sp2px(12f).toFloat()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Requests a redraw after each measure pass so the chart follows size changes.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing is skipped until layout has given the view a non-zero width and height.
        width.takeIf {
            it != 0
        }?.apply {
            height.takeIf {
                it != 0
            }?.apply {
                drawBackgroundLine(canvas)
                drawDescribeText(canvas)
                drawBarView(canvas)
            }
        }
    }

    private fun getBarGradient(startY: Float, endY: Float): Shader {
        return LinearGradient(0f, startY, 0f, endY, startColor, endColor, Shader.TileMode.CLAMP)
    }

    private fun drawBackgroundLine(canvas: Canvas?) {
        //视图尺寸，避免在 canvas 作用域内取到画布的宽高
        val viewWidth = width
        val viewHeight = height

        canvas?.apply {
            // Integer quarter height; each line ends at interval * i, so a 400px view gets lines
            // ending at 100, 200, 300 and 400.
            val interval = viewHeight / 4
            for (i in 1..4) {
                val top = interval * i.toFloat()

                drawRect(
                    0f,
                    top - backgroundLineHeight,
                    viewWidth.toFloat(),
                    top,
                    backgroundLinePaint
                )
            }
        }
    }

    private fun drawDescribeText(canvas: Canvas?) {
        //视图尺寸，避免在 canvas 作用域内取到画布的宽高
        val viewWidth = width
        val viewHeight = height

        canvas?.apply {
            val describe = arrayOf("量少", "正常", "量多")

            val recordCount = 3

            // The padded width is split evenly into three integer slots, and each label is
            // centered in its slot.
            val marginX = ((viewWidth - paddingStart - paddingEnd) / recordCount)

            for (i in describe.indices) {
                 describe[i].apply {
                    drawText(
                        this,
                        paddingStart + i * marginX.toFloat() + ((marginX - describeTextPaint.measureText(
                            this
                        )) / 2),
                        viewHeight - describeTextMargin,
                        describeTextPaint
                    )
                }
            }

            //绘制记录描述
            drawText(
                tips,
                ((viewWidth - describeTextPaint.measureText(tips)) / 2),
                viewHeight - (describeTextMargin - describeTextSize) / 2,
                describeTextPaint
            )
        }
    }

    private fun drawBarView(canvas: Canvas?) {
        //视图尺寸，避免在 canvas 作用域内取到画布的宽高
        val viewWidth = width
        val viewHeight = height
        // One quarter of the height; the bar baseline is 3 * maxHeight, which is the third guide
        // line.
        val maxHeight = (viewHeight.toFloat() / 4f)

        canvas?.apply {
            // maxOrNull returns null for an empty list, which is mapped to 0 so the empty case
            // also shows the no-record text.
            val maxData = dataList.maxOrNull() ?: 0f
            if(maxData==0f){
                val noRecordText = "暂无记录"
                val x = (viewWidth - noDataTextPaint.measureText(noRecordText)) /2
                drawText(noRecordText,x,viewHeight/2f,noDataTextPaint)
            }else{
                // The tallest bar spans 2.2 quarters, so its top sits 0.8 quarters from the view
                // top and leaves room for its label.
                val barDataHeight = maxHeight*2.2f

                val dataCount  =3
                // Uses the same slot split as drawDescribeText, so each bar lines up over its
                // label. For example, with height 400 and data [10, 20, 40], the bar heights are
                // 55, 110 and 220, and their tops fall at 245, 190 and 80.
                val marginX = ((viewWidth - paddingStart - paddingEnd) / dataCount)
                for (i in 0 until dataCount) {
                    //柱子高度，按最大值等比缩放
                    var dataHeight = (barDataHeight * dataList[i] / maxData)

                    val dataStr = String.format("%.1f%%", dataList[i])
                    //绘制百分比数字
                    drawText(dataStr,
                        paddingStart + marginX *i +  (marginX - dataTextPaint.measureText(dataStr))/2,
                    maxHeight * 3 - dataHeight - paddingOfData,
                    dataTextPaint)

                    val left =
                        paddingStart + marginX * i + (marginX - barWidth) / 2
                    val top = maxHeight * 3 - dataHeight
                    val bottom = 3f * maxHeight


                    // Each bar's gradient runs from its own top to the baseline, so every bar
                    // fades over its full height whatever that height is.
                    barPaint.shader = getBarGradient(top, bottom)

                    //绘制柱状图
                    if(dataHeight==0f){
                        // A zero value still shows its percentage label at the baseline, but no
                        // bar shape is drawn.
                        continue
                    }
                    // The outline goes up the left side to half a bar width below the top, arcs
                    // 180° over the top as a semicircle, then comes down the right side and back
                    // along the baseline.
                    Path().apply {
                        moveTo(left, bottom)
                        lineTo(left, top + barWidth / 2)
                        arcTo(RectF(left, top, left + barWidth, top + barWidth), 180f, 180f)
                        lineTo(left + barWidth, bottom)
                        lineTo(left, bottom)
                    }.apply {
                        drawPath(this, barPaint)
                    }
                }
            }
        }
    }
}
