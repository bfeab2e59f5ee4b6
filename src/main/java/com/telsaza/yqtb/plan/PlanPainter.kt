/*
 * Paints each day cell of the calendar library's CalendarPainter callbacks: today shows a fixed
 * label, other current-month days show their day number, and neighbouring months' days stay blank.
 * drawDate chooses background and text colour first by checked state, then by whether
 * MenstrualUtil reports the date as menstrual, and all text goes through one shared textPaint.
 */
package com.telsaza.yqtb.plan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.necer.painter.CalendarPainter
import com.necer.utils.DrawableUtil
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.util.MenstrualUtil
import java.util.Date
import org.joda.time.LocalDate

class PlanPainter : CalendarPainter {

    private val checkBackground = ResourceUtils.getDrawable(R.mipmap.bg_calendar_select)
    private val normalBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_normal)
    private val menstrualBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_menstrual)
    /**
     * Assigned in the init block and reused for every cell's text.
     */
    private val textPaint: Paint
    var courseList: List<CourseItemEntity>? = null

    override fun onDrawToday(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        drawDate("今", canvas, rectF, localDate, checkedDateList)
    }

    override fun onDrawCurrentMonthOrWeek(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        drawDate(localDate.dayOfMonth.toString(), canvas, rectF, localDate, checkedDateList)
    }

    override fun onDrawLastOrNextMonth(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {

    }

    private fun drawDate(
        dateText: String, canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        // A checked date takes the selection background and dark text, even if it is also a
        // menstrual day.
        if (checkedDateList.contains(localDate)) {
            drawSelectBackground(canvas, rectF)
            drawText(canvas, dateText, rectF)
            drawIndicatorBottom(canvas, rectF, localDate)
        } else {
            // 经期日期
            val date: Date = localDate.toDate()
            val isMenstrual = MenstrualUtil.isMenstrual(date)
            if (isMenstrual) {
                drawSelectBackground(canvas, rectF, menstrualBackground)
                // White is passed explicitly here, and the other calls rely on drawText's default
                // colour to reset the shared paint, so white never carries over to the next cell.
                drawText(canvas, dateText, rectF, Color.WHITE)
            } else {
                drawSelectBackground(canvas, rectF, normalBackground)
                drawText(canvas, dateText, rectF)
            }
            drawIndicatorBottom(canvas, rectF, localDate)
        }
    }

    /**
     * 画背景
     */
    private fun drawSelectBackground(
        canvas: Canvas,
        rectF: RectF,
        drawable: Drawable = checkBackground
    ) {
        // Bounds are derived by DrawableUtil from the cell centre and the drawable itself, not
        // from rectF's size.
        drawable.bounds = DrawableUtil.getDrawableBounds(
            rectF.centerX().toInt(),
            rectF.centerY().toInt(), drawable
        )
        drawable.draw(canvas)
    }

    /**
     * 计算baseLine,实现中心对齐
     */
    private fun getTextBaseLineY(centerY: Float): Float {
        val fontMetrics = textPaint.fontMetrics
        // fontMetrics.top is negative, so this centres the top-to-bottom box on centerY. For
        // example, top -40, bottom 10 and centerY 100 give baseline 115, so the glyphs span 75 to
        // 125.
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
    }

    /**
     * 画文字
     */
    private fun drawText(
        canvas: Canvas,
        text: String,
        rectF: RectF,
        color: Int = Color.parseColor("#333333")
    ) {
        textPaint.color = color
        canvas.drawText(
            text,
            rectF.centerX() - textPaint.measureText(text) / 2,
            getTextBaseLineY(rectF.centerY()),
            textPaint
        )
    }

    /**
     * Draws a dot of 1 dp radius 13 dp above the cell centre, orange when complete and grey
     * otherwise.
     */
    private fun drawIndicatorTop(
        canvas: Canvas,
        rectF: RectF,
        isComplete: Boolean = false
    ) {
        val paint = Paint()
        paint.color = Color.parseColor(if(isComplete) "#F68240" else "#D3D3D3")//设置颜色
        canvas.drawCircle(
            rectF.centerX(), rectF.centerY() - SizeUtils.dp2px(13f),
            SizeUtils.dp2px(1f).toFloat(), // 小球半径
            paint
        )
    }

    /**
     * The body is empty, so the calls in drawDate leave the bottom of each cell unmarked.
     */
    private fun drawIndicatorBottom(canvas: Canvas, rectF: RectF, localDate: LocalDate){
    }

    init {
        textPaint = Paint()
        // Text size is 12 sp converted to pixels for the current display.
        textPaint.textSize = SizeUtils.sp2px(12f).toFloat()
        textPaint.color = Color.parseColor("#333333")
    }
}
