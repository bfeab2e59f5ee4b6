/*
 * Draws a horizontal bar chart with one row per value in colorDataList, plus a footer with a thin
 * divider and the centred tips text. Setting any of the three public properties redraws the view.
 * onDraw draws the footer first and then the rows. The rows share the height above the footer's
 * reserved strip equally. Each row has a coloured dot, a grey bar scaled against the largest
 * value, and a percentage label. The row at userRecordIndex also gets a left-pointing triangle and
 * a caption.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

class MenstrualColorRecordChartView : View {
    /**
     * Sizes are converted from dp/sp to pixels once, at construction, so all drawing maths below
     * works in pixels.
     */
    private val describeTextMargin = SizeUtils.dp2px(11f).toFloat()

    private val describeTextSize = SizeUtils.sp2px(10f).toFloat()

    /**
     * Height kept free at the bottom for the divider and tips; the rows never use it.
     */
    private val progressViewMarginBottom = SizeUtils.dp2px(38f).toFloat()

    private val indicatorWidth = SizeUtils.dp2px(12f).toFloat()

    private val drawablePadding = SizeUtils.dp2px(10f).toFloat()

    private val progressHeight = SizeUtils.dp2px(17f).toFloat()

    private val textPadding = SizeUtils.dp2px(4f).toFloat()

    private val triangleWidth = SizeUtils.dp2px(7.7f).toFloat()

    private val triangleHeight = SizeUtils.dp2px(10f).toFloat()

    /**描述文字画笔*/
    private val describeTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = describeTextSize
    }

    private val indicatorPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val processPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#F5F5F5")
    }

    private val trianglePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#FEC170")
    }

    /**没有数据画笔*/
    private val noDataTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = SizeUtils.sp2px(12f).toFloat()
    }

    /**
     * Entry i gives the dot colour for colorDataList[i], so the order of the data list must follow
     * this order.
     */
    private val colorList = arrayOf(粉红色, 鲜红色, 深红色, 黑棕色, 其他)

    companion object {
        val 粉红色 = Color.parseColor("#FFB1F7")
        val 鲜红色 = Color.parseColor("#FF5E5E")
        val 深红色 = Color.parseColor("#BA2121")
        val 黑棕色 = Color.parseColor("#830000")
        val 其他 = Color.parseColor("#FEC170")
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**用户记录的index*/
    var userRecordIndex: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    /**色值变化*/
    var colorDataList: List<Float> = listOf(0f, 0f, 0f, 0f, 0f)
        set(value) {
            field = value
            invalidate()
        }

    /**显示提示*/
    var tips: String = "第4天用户记录对比（采集数据样本10万+）"
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until layout has given the view a real size.
        if (width == 0 || height == 0) {
            return
        }
        drawBottomDescribe(canvas)
        drawProgress(canvas)
    }


    /**draw底部提示说明*/
    private fun drawBottomDescribe(canvas: Canvas?) {
        canvas ?: return

        val rectPaint = Paint().apply {
            color = Color.parseColor("#17000000")
        }
        // The divider is 1dp tall and sits flush with the bottom edge; the tips baseline sits
        // describeTextMargin above that edge, centred horizontally.
        val rect = RectF().apply {
            val rectHeight = SizeUtils.dp2px(1f)
            left = 0f
            right = width.toFloat()
            top = height - rectHeight.toFloat()
            bottom = height.toFloat()
        }
        canvas.drawRect(rect, rectPaint)

        canvas.drawText(
            tips,
            (width - describeTextPaint.measureText(tips)) / 2f,
            height - describeTextMargin,
            describeTextPaint
        )
    }

    /**绘制色值变化*/
    private fun drawProgress(canvas: Canvas?) {
        canvas ?: return
        //纵向的间隔
        val verticalEachInterval = (height - progressViewMarginBottom) / 5f
        //最大的进度
        val maxProgress = width / 2

        //最大占比
        val maxValue = colorDataList.maxOrNull() ?: 0f
        //绘制初始的左边x
        val left = indicatorWidth + drawablePadding
        //无数据的时候显示
        if (colorDataList.isEmpty() || maxValue == 0f) {
            //无数据的时候居中绘制提示文字
            canvas.drawText(
                "暂无记录",
                (width - noDataTextPaint.measureText("暂无记录")) / 2f,
                height / 2f,
                noDataTextPaint
            )
            return
        }

        //遍历占比
        colorDataList.forEachIndexed { index, value ->
            indicatorPaint.color = colorList[index]
            //圆点的y值
            val circleY = index * verticalEachInterval + verticalEachInterval / 2f
            //绘制圆点
            canvas.drawCircle(
                indicatorWidth / 2,
                circleY,
                indicatorWidth / 2,
                indicatorPaint
            )

            //进度的宽度
            val processWidth = value * maxProgress / maxValue
            //起始y轴
            val top = index * verticalEachInterval + (verticalEachInterval - progressHeight) / 2f
            //右边x轴
            val right = left + processWidth

            val rect = RectF(left, top, right, top + progressHeight)
            //绘制进度
            canvas.drawRect(rect, processPaint)
            //绘制说明文字
            val percentage = String.format("%.1f%%", colorDataList[index])
            val rectRound = Rect()
            describeTextPaint.getTextBounds(percentage, 0, percentage.length, rectRound)
            rectRound.let {
                val textHeight = rectRound.height()
                // Centres the text's bounding box in the slot, then subtracts bounds.bottom so the
                // result is a baseline rather than the box's bottom edge.
                val baseY = index * verticalEachInterval + (verticalEachInterval + textHeight) / 2f - rectRound.bottom
                //绘制占比文字
                canvas.drawText(
                    percentage,
                    right + textPadding,
                    baseY,
                    describeTextPaint
                )
                //用户记录的index
                if (userRecordIndex == index) {
                    // The marker starts after the percentage label, so a longer label pushes it
                    // further right.
                    val x = right + textPadding + describeTextPaint.measureText(percentage) + drawablePadding
                    // Closed triangle whose tip points left at the dot's y, with its base
                    // triangleWidth to the right.
                    val path = Path().apply {
                        moveTo(x, circleY)
                        lineTo(x + triangleWidth, circleY - triangleHeight / 2)
                        lineTo(x + triangleWidth, circleY + triangleHeight / 2)
                        lineTo(x, circleY)
                    }
                    canvas.drawPath(path, trianglePaint)
                    val title = "您的记录"
                    // The caption shares the percentage label's baseline so both read on one line.
                    canvas.drawText(
                        title,
                        x + triangleWidth + textPadding,
                        baseY,
                        describeTextPaint
                    )
                }
            }

        }
    }

}
