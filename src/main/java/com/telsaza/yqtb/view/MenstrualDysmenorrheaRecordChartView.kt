/*
 * Draws a three-column comparison chart as a custom View: each column is a rounded capsule that
 * shows a percentage from dataList, a grade label and a scaled icon. The column whose index equals
 * userRecordIndex also gets a downward marker and a label above it. onDraw only paints once width
 * and height are both non-zero: first the bottom divider and tips caption, then the capsules, or a
 * centered no-record message when no value is above zero. Every public setter stores its value and
 * calls invalidate, so any assignment schedules a full redraw from the current state.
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
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.R

/**
 * Keeps no measured layout, so each onDraw recomputes column positions from the current width and
 * height.
 */
class MenstrualDysmenorrheaRecordChartView : View {

    private val describeTextMargin = SizeUtils.dp2px(11f).toFloat()
    private val describeTextSize = SizeUtils.sp2px(10f).toFloat()
    private val triangleWidth = SizeUtils.dp2px(10f).toFloat()
    private val triangleHeight = SizeUtils.dp2px(7.7f).toFloat()
    private val smallWidth = SizeUtils.dp2px(70f).toFloat()
    private val smallHeight = SizeUtils.dp2px(102f).toFloat()
    private val bigWidth = SizeUtils.dp2px(86f).toFloat()
    private val bigHeight = SizeUtils.dp2px(125f).toFloat()

    /**
     * These parallel arrays are read by column index 0..2; the first two entries use the small
     * size and the last uses the big one, so the third column is drawn larger.
     */
    private val recordWidthList = arrayOf(smallWidth, smallWidth, bigWidth)
    private val recordHeightList = arrayOf(smallHeight, smallHeight, bigHeight)
    private val recordColorList = arrayOf(Color.parseColor("#33C3E7B9"), Color.parseColor("#33FEC170"), Color.parseColor("#33FEA8D3"))
    private val textColorList = arrayOf(Color.parseColor("#C3E7B9"), Color.parseColor("#FEC170"), Color.parseColor("#FEA8D3"))
    private val degreeResId = arrayOf(R.mipmap.icon_dysmenorrhea_light, R.mipmap.icon_dysmenorrhea_middle, R.mipmap.icon_dysmenorrhea_serious)
    private val degreeDrawableHeight = SizeUtils.dp2px(16f).toFloat()
    private val drawablePaint = Paint().apply {
        isFilterBitmap = true
        isDither = true
    }
    /**
     * Offsets from the vertical center: the percentage baseline sits topOffset above it and the
     * icon starts bottomOffset below it, with the grade label's baseline exactly on the center.
     */
    private val topOffset = SizeUtils.dp2px(20f).toFloat()
    private val bottomOffset = SizeUtils.dp2px(12f).toFloat()

    private val dataTextSizeList = arrayOf(SizeUtils.dp2px(10f).toFloat(), SizeUtils.dp2px(10f).toFloat(), SizeUtils.dp2px(12f).toFloat())
    private val gradeTextList = arrayOf("轻微", "中等", "严重")
    private val gradeTextSizeList = arrayOf(SizeUtils.dp2px(12f).toFloat(), SizeUtils.dp2px(12f).toFloat(), SizeUtils.dp2px(14f).toFloat())

    private val textPadding = SizeUtils.dp2px(4f).toFloat()

    //小三角画笔
    private val trianglePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#FEC170")
    }

    //矩形画笔
    private val rectPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    //文字画笔
    private val describeTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = describeTextSize
    }
    private val noDataTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = SizeUtils.sp2px(12f).toFloat()
    }

    /**
     * Column index (0..2) that receives the marker; any other value draws no marker.
     */
    var userRecordIndex = 2
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Read by position 0..2 and printed with one decimal and a percent sign; an empty list, or one
     * whose largest value is 0, shows the no-record text instead of columns.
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

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Requests a redraw after every measure pass, so the chart follows any size change.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A view that has not been laid out yet has zero width or height, so drawing is skipped
        // until both are known.
        width.takeIf {
            it != 0
        }?.apply {
            height.takeIf {
                it != 0
            }?.apply {
                drawBottomDescribe(canvas)
                drawRecord(canvas)
            }
        }
    }

    private fun drawBottomDescribe(canvas: Canvas?) {
        //视图尺寸，避免在 canvas 作用域内取到画布的宽高
        val viewWidth = width
        val viewHeight = height

        canvas?.apply {
            Paint().apply {
                color = Color.parseColor("#17000000")
            }.let { paint ->
                val lineHeight = SizeUtils.dp2px(1f)
                // A 1dp strip along the very bottom edge, inset by the horizontal padding.
                RectF(paddingStart.toFloat(), (viewHeight - lineHeight).toFloat(), (viewWidth - paddingEnd).toFloat(), viewHeight.toFloat()).apply {
                    drawRect(this, paint)
                }
            }

            //绘制记录描述
            drawText(
                    tips,
                    ((viewWidth - describeTextPaint.measureText(tips)) / 2),
                    viewHeight - describeTextMargin,
                    describeTextPaint
            )
        }
    }

    private fun drawRecord(canvas: Canvas?) {
        val recordCount = 3
        //视图尺寸，避免在 canvas 作用域内取到画布的宽高
        val viewWidth = width
        val viewHeight = height

        canvas?.apply {
            // The empty check must come first, because calling max on an empty list fails; it also
            // skips the layout math entirely when there is nothing to show.
            if (dataList.isEmpty() || dataList.max() == 0f) {
                val noRecordText = "暂无记录"
                val x = (viewWidth - noDataTextPaint.measureText(noRecordText)) / 2
                drawText(noRecordText, x, viewHeight / 2f, noDataTextPaint)
                return
            }
            // The gaps are equal on both sides and between columns; for example, with 300px width
            // and small/big widths of 70 and 86, recordMargin = (300 − 140 − 86) / 4 = 18.5.
            val recordMargin = (viewWidth - smallWidth * 2 - bigWidth) / 4

            // left steps by recordMargin + smallWidth, which is only valid because the wider
            // column is last; with the numbers above, the lefts are 18.5, 107 and 195.5, so the
            // last column ends at 281.5 and leaves 18.5 on the right. top centers each column
            // vertically.
            for (i in 0 until recordCount) {

                //左上角x坐标
                val left =
                        recordMargin + (recordMargin+smallWidth)*i
                //左上角y坐标
                val top = ((viewHeight - recordHeightList[i]) / 2)

                RectF(
                        left, top, left + recordWidthList[i],
                        top + recordHeightList[i]
                ).apply {
                    rectPaint.color = recordColorList[i]

                    // A corner radius of half the width turns both ends into semicircles,
                    // producing the capsule shape.
                    val radius = recordWidthList[i] / 2

                    drawRoundRect(
                            this,
                            radius,
                            radius,
                            rectPaint
                    )

                    // For example, 12.34 becomes "12.3%".
                    val dataStr = String.format("%.1f%%", dataList[i])
                    Paint().apply {
                        color = textColorList[i]
                        textSize = dataTextSizeList[i]
                    }.let {
                        //绘制数字百分比
                        drawText(
                                dataStr,
                                left + (recordWidthList[i] - it.measureText(dataStr)) / 2,
                                viewHeight / 2 - topOffset,
                                it
                        )
                    }

                    Paint().apply {
                        color = textColorList[i]
                        textSize = gradeTextSizeList[i]
                    }.let {
                        //绘制文字等级
                        val gradeText = gradeTextList[i]
                        drawText(
                                gradeText,
                                left + (recordWidthList[i] - it.measureText(gradeText)) / 2,
                                viewHeight / 2f,
                                it
                        )
                    }

                    //绘制装饰图案
                    val srcBitmap = ImageUtils.getBitmap(degreeResId[i])
                    // The scale factor makes the bitmap exactly degreeDrawableHeight tall while
                    // keeping its aspect ratio; for example, a 96px-tall source with a 48px target
                    // gives scale 0.5, so a 64px-wide source ends up 32px wide.
                    val scale = degreeDrawableHeight / srcBitmap.height
                    val scaleBitmap =
                            ImageUtils.scale(srcBitmap, scale, scale)

                    // The bitmap is drawn at its own size, horizontally centered in the column,
                    // with its top bottomOffset below the vertical center.
                    drawBitmap(
                            scaleBitmap,
                            Rect(0, 0, scaleBitmap.width, scaleBitmap.height),
                            Rect(
                                    (left + (recordWidthList[i] - scaleBitmap.width) / 2).toInt(),
                                    (viewHeight / 2 + bottomOffset).toInt(),
                                    (left + (recordWidthList[i] + scaleBitmap.width) / 2).toInt(),
                                    (viewHeight / 2 + bottomOffset + scaleBitmap.height).toInt()
                            ),
                            drawablePaint
                    )

                    // The marker and its label are centered as one unit: triangle, then
                    // textPadding, then the label text.
                    if (userRecordIndex == i) {
                        val triangleX =
                                left + (recordWidthList[i] - (triangleWidth + textPadding + describeTextPaint.measureText(
                                        "您的记录"
                                ))) / 2
                        // The triangle's tip sits textPadding above the column's top edge, and the
                        // label's baseline is on the same line.
                        val triangleY = top - textPadding
                        //绘制小三角形
                        Path().apply {
                            // The base runs along the upper edge and the third point is the tip
                            // below its midpoint, so the triangle points down at the column.
                            moveTo(triangleX, triangleY - triangleHeight)
                            lineTo(triangleX + triangleWidth, triangleY - triangleHeight)
                            lineTo(triangleX + triangleWidth / 2, triangleY)
                            lineTo(triangleX, triangleY - triangleHeight)
                        }.let {
                            drawPath(it, trianglePaint)
                        }

                        //绘制提示文字
                        drawText(
                                "您的记录",
                                triangleX + triangleWidth + textPadding,
                                top - textPadding,
                                describeTextPaint
                        )
                    }
                }
            }
        }
    }
}
