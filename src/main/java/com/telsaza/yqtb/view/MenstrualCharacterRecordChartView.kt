/*
 * Draws a chart comparing two menstrual-character figures: a larger bitmap labelled with the
 * blood-clot percentage and a smaller, overlapping bitmap labelled with the watery percentage,
 * both centred on the view's vertical middle. onDraw first draws a bottom divider and the centred
 * tip text, then the figures. If the data list is empty or its largest value is zero, a no-data
 * message replaces the figures. When userRecordIndex is 0 or 1, a downward triangle and a "您的记录"
 * label are placed above the matching figure. Changing the data, the index or the tips redraws the
 * view.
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
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.R

/**
 * 月经性状记录图
 */
class MenstrualCharacterRecordChartView : View {

    // 月经性状数据：血块、水状占比
    var characterDataList: List<Float> = listOf(0f, 0f)
        set(value) {
            // Index 0 is printed as the blood-clot value and index 1 as the watery value, each
            // with one decimal, e.g. 12.34f is shown as 血块12.3%.
            field = value
            invalidate()
        }

    // 描述文字距底部距离
    private val describeTextMargin = SizeUtils.dp2px(11f).toFloat()

    // 描述文字大小
    private val describeTextSize = SizeUtils.sp2px(10f).toFloat()

    // 文字与绘制图形之间的间距
    private val textPadding = SizeUtils.dp2px(4f).toFloat()

    // 三角形宽
    private val triangleWidth = SizeUtils.dp2px(10f).toFloat()

    // 三角形高
    private val triangleHeight = SizeUtils.dp2px(7.7f).toFloat()

    /**
     * 0 marks the big figure and 1 marks the small one; any other value, including the default -1,
     * draws no marker.
     */
    var userRecordIndex = -1
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Sizes come from the screen width, not the view width, and are truncated to whole pixels. For
     * example, on a 1080 px screen the big figure is 1080*114/343 = 358 and the small one is
     * 1080*86/343 = 270. Each value is used as both width and height, so the figures are drawn
     * square.
     */
    private val bigImageWidth = ScreenUtils.getScreenWidth() * 114 / 343
    private val smallImageWidth = ScreenUtils.getScreenWidth() * 86 / 343

    /**
     * 两个小人有重叠部分、向右侧偏移重叠部分一半、以达到小人正中间位于控件中间的效果
     */
    private val coverWidth = SizeUtils.dp2px(11f).toFloat()

    /**
     * Drawn exactly as given and centred at the bottom; nothing in this view fills in the
     * underscore.
     */
    var tips = "第_天用户记录对比（采集数据样本10万+）"
        set(value) {
            field = value
            invalidate()
        }

    private val describeTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = describeTextSize
    }

    private val trianglePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#FEC170")
    }

    private val drawablePaint = Paint().apply {
        isFilterBitmap = true
        isDither = true //防止抖动
    }

    /**
     * Uses the same size as the describe text, and describeTextSize also sets the vertical offset
     * of these labels.
     */
    private val dataTextPaint = Paint().apply {
        color = Color.parseColor("#FEA8D3")
        textSize = describeTextSize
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

    /**
     * Keeps the default measurement and only asks for a redraw.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until the view has a size, so the centring math never runs on zero
        // dimensions.
        if (width == 0 || height == 0) return
        drawBottomDescribe(canvas)
        drawCharacter(canvas)
    }

    private fun drawBottomDescribe(canvas: Canvas?) {
        canvas?.let {
            val paint = Paint().apply {
                color = Color.parseColor("#17000000")
            }
            // Draws a 1 dp translucent divider along the bottom edge of the view.
            val lineHeight = SizeUtils.dp2px(1f)
            canvas.drawRect(
                RectF(
                    0f,
                    (height - lineHeight).toFloat(),
                    width.toFloat(),
                    height.toFloat()
                ), paint
            )
            // The tip's baseline sits describeTextMargin above the bottom and is centred
            // horizontally by its measured width.
            canvas.drawText(
                tips,
                (width - describeTextPaint.measureText(tips)) / 2,
                height - describeTextMargin,
                describeTextPaint
            )
        }
    }

    private fun drawCharacter(canvas: Canvas?) {
        canvas?.let { canvas ->
            if (characterDataList.isEmpty() || characterDataList.max() == 0f) {
                // The no-data text is drawn at the vertical centre, and the return skips the
                // figures and the marker.
                canvas.drawText(
                    "暂无记录",
                    (width - noDataTextPaint.measureText("暂无记录")) / 2,
                    height / 2f,
                    noDataTextPaint
                )
                return
            }

            // This integer half-height is the shared vertical centre for both figures.
            val centerVertical = height / 2

            val bigDrawBitmap = ImageUtils.getBitmap(R.mipmap.icon_big_menstrual_character)
            // Scaling by target/width and target/height stretches the source into a bigImageWidth
            // square, whatever its aspect ratio.
            val newBigDrawBitmap = ImageUtils.scale(
                bigDrawBitmap,
                bigImageWidth.toFloat() / bigDrawBitmap.width,
                bigImageWidth.toFloat() / bigDrawBitmap.height
            )

            // The source rect is built from bigImageWidth here, while the small figure's source
            // rect uses the scaled bitmap's own size.
            val bigImageSrcRect = Rect(0, 0, bigImageWidth, bigImageWidth)

            // This centres the combined footprint, which is big + small − cover. For example, with
            // a width of 1080, big 358, small 270 and cover 33: (1080−358−270+33)/2 = 242.5. The
            // small figure then ends at 837.5, leaving 242.5 px on each side.
            var offsetLeft = (width - bigImageWidth - smallImageWidth + coverWidth) / 2
            // 大图左侧位置，供标记记录时使用
            val bigImageLeft = offsetLeft

            val bigImageDestRect = Rect(
                offsetLeft.toInt(),
                centerVertical - bigImageWidth / 2,
                (offsetLeft + bigImageWidth).toInt(),
                centerVertical + bigImageWidth / 2
            )

            canvas.drawBitmap(newBigDrawBitmap, bigImageSrcRect, bigImageDestRect, drawablePaint)

            // The label baseline is placed (half figure − text size)/2 above centre. With 358 and
            // 30 that is (179−30)/2 = 74.5 px above centre, in the upper half of the figure.
            val smallData = String.format("血块%.1f%%", characterDataList[0])
            canvas.drawText(
                smallData,
                offsetLeft + (bigImageWidth - dataTextPaint.measureText(smallData)) / 2,
                centerVertical - (bigImageWidth / 2 - describeTextSize) / 2,
                dataTextPaint
            )

            // 绘制小的血水小人
            val smallDrawBitmap = ImageUtils.getBitmap(R.mipmap.icon_small_menstrual_character)
            val newSmallDrawBitmap = ImageUtils.scale(
                smallDrawBitmap,
                smallImageWidth.toFloat() / smallDrawBitmap.width,
                smallImageWidth.toFloat() / smallDrawBitmap.height
            )

            val smallImageSrcRect =
                Rect(0, 0, newSmallDrawBitmap.width, newSmallDrawBitmap.height)

            // offsetLeft now points at the small figure's left edge, which overlaps the big figure
            // by coverWidth. Marker case 1 depends on this updated value.
            offsetLeft += bigImageWidth - coverWidth

            val smallImageDestRect = Rect(
                offsetLeft.toInt(),
                centerVertical - smallImageWidth / 2,
                (offsetLeft + smallImageWidth).toInt(),
                centerVertical + smallImageWidth / 2
            )

            canvas.drawBitmap(
                newSmallDrawBitmap,
                smallImageSrcRect,
                smallImageDestRect,
                drawablePaint
            )

            val waterData = String.format("水状%.1f%%", characterDataList[1])
            canvas.drawText(
                waterData,
                offsetLeft + (smallImageWidth - dataTextPaint.measureText(waterData)) / 2,
                centerVertical - (smallImageWidth / 2 - describeTextSize) / 2,
                dataTextPaint
            )

            // This is the width of the whole marker group (triangle, gap and label), used to
            // centre it over the chosen figure.
            val recordWidth = triangleWidth + textPadding + describeTextPaint.measureText("您的记录")
            when (userRecordIndex) {
                0 -> {
                    // offsetLeft has already moved to the small figure, so case 0 starts again
                    // from the saved big-figure left edge.
                    offsetLeft = bigImageLeft + (bigImageWidth - recordWidth) / 2
                    var startX = offsetLeft
                    // baseY lies triangleWidth above the figure's top. The triangle runs from
                    // baseY − triangleHeight down to its tip at baseY, and its tip is at the
                    // horizontal midpoint. The label shares baseY as its baseline.
                    var baseY = centerVertical - bigImageWidth / 2 - triangleWidth
                    val trianglePath = Path().apply {
                        moveTo(startX, baseY - triangleHeight)
                        lineTo(startX + triangleWidth, baseY - triangleHeight)
                        lineTo((startX + startX + triangleWidth) / 2, baseY)
                        lineTo(startX, baseY - triangleHeight)
                    }
                    canvas.drawPath(
                        trianglePath,
                        trianglePaint
                    )
                    canvas.drawText(
                        "您的记录",
                        startX + triangleWidth + textPadding,
                        baseY,
                        describeTextPaint
                    )
                }
                1 -> {
                    // Centres the marker over the small figure, starting from its current left
                    // edge.
                    offsetLeft += (smallImageWidth - recordWidth) / 2
                    var startX = offsetLeft
                    var baseY = centerVertical - smallImageWidth / 2 - triangleWidth
                    val trianglePath = Path().apply {
                        moveTo(startX, baseY - triangleHeight)
                        lineTo(startX + triangleWidth, baseY - triangleHeight)
                        lineTo((startX + startX + triangleWidth) / 2, baseY)
                        lineTo(startX, baseY - triangleHeight)
                    }
                    canvas.drawPath(
                        trianglePath,
                        trianglePaint
                    )
                    canvas.drawText(
                        "您的记录",
                        startX + triangleWidth + textPadding,
                        baseY,
                        describeTextPaint
                    )
                }
            }
        }
    }
}
