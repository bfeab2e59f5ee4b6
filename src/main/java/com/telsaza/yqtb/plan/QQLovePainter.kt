/*
 * Draws each cell of a month or week calendar. The library calls the three onDraw callbacks, and
 * the ones for the current period go through drawDay. drawDay asks MenstrualUtil for a type and a
 * section index for the date, then picks the background, text color and bottom icons from them.
 * The drawables and the two Paint objects are loaded once per painter and shared by every cell, so
 * each text helper sets textPaint's color before it draws. The caller must assign recordList for
 * record icons to appear; while it is null, none are drawn.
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
import com.telsaza.yqtb.plan.entity.PlanRecordEntity
import com.telsaza.yqtb.util.MenstrualUtil
import org.joda.time.LocalDate

class QQLovePainter() : CalendarPainter {
    private val checkBackground = ResourceUtils.getDrawable(R.mipmap.bg_calendar_select)
    private val menstrualBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_menstrual)
    private val ovulateBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_ovulate)
    private val ovulatePeriodBackground = ResourceUtils.getDrawable(R.drawable.bg_calendar_ovulate_period)
    private val suggestRoommate = ResourceUtils.getDrawable(R.mipmap.icon_suggest_roommate)
    private val hasRoommate = ResourceUtils.getDrawable(R.mipmap.icon_has_roommate)

    private val textPaint = Paint().apply {
        textSize = SizeUtils.sp2px(12f).toFloat()
        color = Color.parseColor("#333333")
    }

    private val smallTextPaint = Paint().apply {
        textSize = SizeUtils.sp2px(8f).toFloat()
        color = Color.parseColor("#333333")
    }


    /**
     * A selected cell gets the select background and adds a day-count line only for type 1. An
     * unselected cell gets a background, text color and optional suggestion icon chosen by type.
     * An unselected cell whose type is outside 1..5 gets no text at all.
     */
    private fun drawDay(
        selected: Boolean,
        localDate: LocalDate,
        day: String,
        canvas: Canvas,
        rectF: RectF
    ) {
        val typeAndSection = MenstrualUtil.getTypeOfIndex(localDate.toDate())
        val type = typeAndSection[0]
        val section = typeAndSection[1]
        if (selected) {
            drawSelectBackground(canvas, rectF)
            if (1 == type) {
                drawTextAndMenstrual(canvas, day, rectF, section)
            } else {
                drawText(canvas, day, rectF)
            }
        } else {
            when (type) {
                1 -> {
                    drawSelectBackground(canvas, rectF, menstrualBackground)
                    drawText(canvas, day, rectF, Color.WHITE)
                }
                2 -> {
                    drawText(canvas, day, rectF)
                }
                3 -> {
                    drawSelectBackground(canvas, rectF, ovulatePeriodBackground)
                    // Only sections 3 through 6 of a type 3 span get the suggestion icon; section
                    // 2, for example, shows the background alone.
                    if (section in 3..6) {
                        lightMarkInBottom(canvas, rectF)
                    }
                    drawText(canvas, day, rectF)
                }
                4 -> {
                    drawText(canvas, day, rectF)
                }
                5 -> {
                    drawSelectBackground(canvas, rectF, ovulateBackground)
                    // The suggestion icon is skipped for days not after now that already have a
                    // record, because the check below then draws hasRoommate in the same spot.
                    if (!(isBeforeToday(localDate) && hasRoommate(localDate))) {
                        lightMarkInBottom(canvas, rectF)
                    }
                    drawText(canvas, day, rectF, Color.WHITE)
                }
            }
        }
        // Runs for selected and unselected cells alike, after the text, so the record icon sits
        // over the lower part of the cell.
        if (!isAfterToday(localDate) && hasRoommate(localDate)) {
            lightMarkInBottom(canvas, rectF, hasRoommate)
        }
    }

    /**
     * Null until assigned; while null, hasRoommate reports false for every date.
     */
    var recordList: List<PlanRecordEntity>? = null
    private fun hasRoommate(localDate: LocalDate): Boolean {
        val recordList = this.recordList ?: return false
        // Builds a key to compare with PlanRecordEntity.day, padding month and day to two digits,
        // so month 3 and day 5 become "03" and "05".
        val dateStr = String.format(
            "%d-%02d-%02d",
            localDate.year,
            localDate.monthOfYear,
            localDate.dayOfMonth
        )
        return recordList.any {
            it.day == dateStr && it.menstrualRoommateState == 1
        }
    }

    companion object {
        fun isBeforeToday(localDate: LocalDate) = !isAfterToday(localDate)

        /**
         * Compares the instant at the start of the date with now, so today counts as not after
         * today, and isBeforeToday is therefore true for today as well.
         */
        fun isAfterToday(localDate: LocalDate) =
            localDate.toDate().time > System.currentTimeMillis()
    }


    override fun onDrawToday(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        // A checked today cell shows the label 今 in place of the day number.
        if (checkedDateList.contains(localDate)) {
            drawDay(true, localDate, "今", canvas, rectF)
        } else {
            drawDay(false, localDate, localDate.dayOfMonth.toString(), canvas, rectF)
        }
    }

    override fun onDrawCurrentMonthOrWeek(
        canvas: Canvas?,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        // A null canvas draws nothing for this cell.
        if (canvas != null) {
            val selected = checkedDateList.contains(localDate)
            drawDay(selected, localDate, localDate.dayOfMonth.toString(), canvas, rectF)
        }
    }

    override fun onDrawLastOrNextMonth(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>?
    ) {
        // Days of the adjacent months get only text, in a translucent version of the normal grey,
        // with no cycle lookup or icons.
        drawText(canvas, localDate.dayOfMonth.toString(), rectF, Color.parseColor("#66333333"))
    }

    private fun drawTextAndMenstrual(
        canvas: Canvas,
        day: String,
        rectF: RectF,
        section: Int
    ) {
        // Resets the shared paint's color, which an earlier drawText call may have left white.
        textPaint.color = Color.parseColor("#333333")
        canvas.drawText(
            day,
            rectF.centerX() - this.textPaint.measureText(day) / 2,
            getTextBaseLineY(rectF.centerY() - SizeUtils.dp2px(6f)),
            this.textPaint
        )
        // section is zero-based here, so section 0 is shown as day 1.
        var text = String.format("第%d天", section + 1)
        canvas.drawText(
            text,
            rectF.centerX() - this.smallTextPaint.measureText(text) / 2,
            getTextBaseLineY(rectF.centerY() + SizeUtils.dp2px(6f)),
            this.smallTextPaint
        )

    }

    private fun lightMarkInBottom(
        canvas: Canvas,
        rectF: RectF,
        drawable: Drawable = suggestRoommate
    ) {
        // The icon's bounds are computed by DrawableUtil around a point 10dp below the cell
        // center.
        val lightBounds = DrawableUtil.getDrawableBounds(
            rectF.centerX().toInt(),
            (rectF.centerY() + SizeUtils.dp2px(10f)).toInt(),
            drawable
        )
        drawable.bounds = lightBounds
        drawable.draw(canvas)
    }

    private fun drawSelectBackground(
        canvas: Canvas,
        rectF: RectF,
        drawable: Drawable = checkBackground
    ) {
        val selectBounds =
            DrawableUtil.getDrawableBounds(rectF.centerX().toInt(), rectF.centerY().toInt(), drawable)
        drawable.bounds = selectBounds
        drawable.draw(canvas)
    }

    private fun drawText(
        canvas: Canvas,
        text: String,
        rectF: RectF,
        textColor: Int = Color.parseColor("#333333")
    ) {
        this.textPaint.color = textColor
        canvas.drawText(
            text,
            rectF.centerX() - this.textPaint.measureText(text) / 2,
            getTextBaseLineY(rectF.centerY()),
            this.textPaint
        )
    }

    /**
     * Turns a wanted vertical center into a baseline using textPaint's metrics. With top -30 and
     * bottom 8, the text is 38 tall and the baseline lands at centerY + 11. Lines drawn with
     * smallTextPaint reuse these same metrics.
     */
    private fun getTextBaseLineY(centerY: Float): Float {
        val fontMetrics = this.textPaint.fontMetrics
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
    }
}
