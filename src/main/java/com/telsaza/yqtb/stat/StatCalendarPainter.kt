/*
 * Draws each day cell of the stat calendar: a weekday label in the upper part and the day number,
 * or 今天 for today, below it. A selected day gets a background drawable and theme-coloured text.
 * Days found in sportList also get an exercise icon. The calendar calls the three onDraw hooks,
 * and all of them funnel into drawDate. Drawables and paints are created once and shared by every
 * cell, so bounds and text colour are reset on each draw.
 */
package com.telsaza.yqtb.stat

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.necer.painter.CalendarPainter
import com.necer.utils.DrawableUtil
import com.normenex.common.R as CommonR
import com.telsaza.yqtb.R
import com.telsaza.yqtb.stat.entity.DaySportEntity
import org.joda.time.LocalDate

class StatCalendarPainter : CalendarPainter {
    private val hasExercise = ResourceUtils.getDrawable(R.mipmap.icon_stat_calendar_taken)
    private val checkedBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_stat_sport)

    /**
     * The setter keeps only entries whose sport flag is true, so drawDate just checks whether a
     * date is present.
     */
    var sportList: List<DaySportEntity>? = null
        set(value) {
            field = value?.filter { it.sport }
        }

    override fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, list: List<LocalDate>) {
        drawDate(canvas, localDate, rectF, list.contains(localDate), true)
    }

    override fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, list: List<LocalDate>) {
        drawDate(canvas, localDate, rectF, list.contains(localDate), false)
    }

    /**
     * Days outside the current month are drawn the same way as the current ones.
     */
    override fun onDrawLastOrNextMonth(canvas: Canvas, rectF: RectF, localDate: LocalDate, list: List<LocalDate>) {
        onDrawCurrentMonthOrWeek(canvas, rectF, localDate, list)
    }

    private val textPaint = Paint().apply {
        textSize = SizeUtils.sp2px(16f).toFloat() //需要设置textSize
        color = Color.BLACK
        isFakeBoldText = true
    }

    private val weekPaint = Paint().apply {
        textSize = SizeUtils.sp2px(12f).toFloat() //需要设置textSize
        color = ColorUtils.getColor(CommonR.color.black66)
    }

    /**
     * Drawing order matters: the background goes first so the icon and text are painted on top of
     * it.
     */
    private fun drawDate(canvas: Canvas, localDate: LocalDate, rectF: RectF, isChecked: Boolean, isToday: Boolean) {
        if (isChecked) {
            checkedBackground.bounds =
                DrawableUtil.getDrawableBounds(rectF.centerX().toInt(), rectF.centerY().toInt(), checkedBackground)
            checkedBackground.draw(canvas)
        }
        // Matching uses Joda's LocalDate.toString(), which is ISO yyyy-MM-dd, so entry dates must
        // use that exact format to match.
        if (sportList?.any { it.date == localDate.toString() } == true) lightMarkInBottom(canvas, rectF)

        val week = getWeek(localDate.dayOfWeek)
        canvas.drawText(
            week, rectF.centerX() - weekPaint.measureText(week) / 2, getTextBaseLineY(rectF.centerY() / 2), weekPaint
        )

        val text = if (isToday) "今天" else "${localDate.dayOfMonth}"

        // The label sits at half of centerY and the number at three halves, raised 5dp. With
        // centerY 50 that gives 25, and 75 minus 5dp.
        val centerY = rectF.centerY() / 2 * 3 - SizeUtils.dp2px(5f)

        // textPaint is shared across cells, so its colour must be set on every call or the last
        // selected colour would carry over.
        textPaint.color = if (isChecked) {
            //选中
            ColorUtils.getColor(CommonR.color.theme_color)
        } else {
            Color.BLACK
        }

        canvas.drawText(
            text, rectF.centerX() - textPaint.measureText(text) / 2, getTextBaseLineY(centerY), textPaint
        )
    }

    /**
     * Turns a desired vertical centre into a baseline. fontMetrics.top is negative, so with top
     * -40 and bottom 10 the result is centerY - 25 + 40 = centerY + 15.
     */
    private fun getTextBaseLineY(centerY: Float): Float {
        val fontMetrics = textPaint.fontMetrics
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
    }

    /**
     * Joda numbers Monday as 1 through Sunday as 7, so else covers 7.
     */
    private fun getWeek(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> "周日"
        }
    }

    /**
     * Places the icon at a point 10dp below the cell centre.
     */
    private fun lightMarkInBottom(canvas: Canvas, rectF: RectF, drawable: Drawable = hasExercise) {
        drawable.bounds = DrawableUtil.getDrawableBounds(
            rectF.centerX().toInt(), (rectF.centerY() + SizeUtils.dp2px(10f)).toInt(), drawable
        )
        drawable.draw(canvas)
    }
}
