/*
 * Predicts menstrual-cycle phases from one start date and two lengths held in shared mutable
 * state. init loads startDate, endDate, continueDate and periodDate from UserInfoManager, drops
 * the cached calendars, may backfill LocalMenstrualRecord rows, then posts CalendarRefreshEvent.
 * The startCalendar and endCalendar getters build midnight-aligned anchors lazily from those
 * dates. Each phase test measures the signed day distance from an anchor and takes it modulo
 * periodDate, so the pattern repeats every cycle both forwards and backwards. getTypeOfIndex
 * combines the tests in a fixed order and returns a [type, index] pair.
 */
package com.telsaza.yqtb.util

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.plan.LocalMenstrualRecord
import org.greenrobot.eventbus.EventBus
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object MenstrualUtil {
    var startDate: Date? = null

    var endDate: Date? = null

    //月经持续时间
    var continueDate = 7

    //经期周期
    var periodDate = 30

    private var _startCalendar: Calendar? = null
    private var _endCalendar: Calendar? = null

    /**
     * Phase ids stored in LocalMenstrualRecord.typeId and returned as the first element of
     * getTypeOfIndex; getTypeText turns them into labels.
     */
    const val 经期 = 1
    const val 卵泡期 = 2
    const val 排卵期 = 3
    const val 黄体期 = 4
    const val 排卵日 = 5

    /**
     * True only when neither startDate nor endDate is set, because each getter falls back to the
     * other date.
     */
    fun isInitFail(): Boolean {
        return startCalendar == null && endCalendar == null
    }

    fun init() {
        startDate = UserInfoManager.getMenstrualStartDate()
        endDate = UserInfoManager.getMenstrualEndDate()
        continueDate = UserInfoManager.getMenstrualContinueDate()
        periodDate = UserInfoManager.getMenstrualPeriodDate()
        // The caches are cleared before the backfill so the getters rebuild from the freshly
        // loaded dates; otherwise the predictions would keep anchors from the previous values.
        _startCalendar = null
        _endCalendar = null
        if (startDate != null && !UserInfoManager.isDiet()) {
            refillLocalRecord()
        }
        EventBus.getDefault().post(CalendarRefreshEvent())
    }

    /**
     * Writes one predicted record per day from the last stored record's date, or the default
     * start, up to today, counting both ends. A gap of 3 days therefore writes 4 records, the
     * first for the found date itself. Classification passes useLocal = false, so stored rows do
     * not feed back into the prediction.
     */
    private fun refillLocalRecord() {
        //找到有本地记录的最后一条记录，如果没有则通过预测获取
        val startDate = LocalMenstrualRecord.findLastRecord()?.date ?: getDefaultStartDate()
        //以最新记录日期作为计算起始日，补齐所有日期记录
        val startCalendar = Calendar.getInstance()
        startCalendar.time = TimeUtils.string2Date(startDate, DEFAULT_PATTERN)
        //以当天日期作为计算截止日期
        val endCalendar = Calendar.getInstance()
        val intervalDate = intervalDate(startCalendar, endCalendar)
        // Nothing is written when the start date is today.
        if (intervalDate == 0) return
        val recordList = mutableListOf<LocalMenstrualRecord>()
        for (i in 0..abs(intervalDate)) {
            val record = LocalMenstrualRecord()
            record.date = TimeUtils.date2String(startCalendar.time, DEFAULT_PATTERN)
            val indexOfDate = getTypeOfIndex(startCalendar.time, false)
            record.typeId = indexOfDate[0]
            record.dayIndex = indexOfDate[1]
            recordList.add(record)
            startCalendar.add(Calendar.DATE, 1)
        }
        LocalMenstrualRecord.saveRecord(recordList)
    }

    /**
     * Unknown ids fall back to the menstrual-period label.
     */
    fun getTypeText(type: Int): String {
        return when (type) {
            经期 -> "月经期"
            卵泡期 -> "卵泡期"

            排卵期 -> "排卵期"

            黄体期 -> "黄体期"

            排卵日 -> "排卵日"
            else -> "月经期"
        }
    }

    //type，index
    fun getTypeOfIndex(date: Date, useLocal: Boolean = true): List<Int> {
        val result = mutableListOf<Int>()
        if (useLocal && !UserInfoManager.isDiet()) {
            //优先从本地拿去数据
            val record = LocalMenstrualRecord.findRecord(date)
            if (record != null) {
                result.add(record.typeId)
                result.add(record.dayIndex)
                return result
            }
        }
        if (startCalendar == null && endCalendar == null) {
            result.add(卵泡期)
            result.add(0)
            return result
        }
        if (isMenstrual(date)) {
            //月经期
            result.add(经期)
            result.add(menstrualIndexOfMonth(date))
        } else if (isOvulateDate(date)) {
            //当月排卵日
            result.add(排卵日)
            result.add(0)
        } else {
            val ovulatePeriod = isOvulatePeriod(date)
            if (ovulatePeriod > -1) {
                //当月排卵期
                result.add(排卵期)
                result.add(ovulatePeriod)
            } else if (beforeOvulateDate(date)) {
                //当月卵泡期
                result.add(卵泡期)
                result.add(follicleIndexOfMonth(date))
            } else {
                //当月黄体期
                result.add(黄体期)
                result.add(lutealIndexOfMonth(date))
            }
        }
        return result
    }

    //是否是当月排卵日
    fun isOvulateDate(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return if (startCalendar != null) {
            val endCalendar = startCalendar.clone() as Calendar
            endCalendar.add(Calendar.DAY_OF_MONTH, periodDate - 14)
            intervalDate(calendar, endCalendar) % periodDate == 0
        } else {
            false
        }
    }

    //是否是卵泡期
    fun beforeOvulateDate(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return if (startCalendar != null) {
            val endCalendar = startCalendar.clone() as Calendar
            endCalendar.add(Calendar.DAY_OF_MONTH, periodDate - 19)
            val intervalDate = intervalDate(calendar, endCalendar)
            when {
                intervalDate >= 0 -> intervalDate % periodDate >= continueDate + 19
                abs(intervalDate) % periodDate <= periodDate - 19 - continueDate -> true
                else -> false
            }
        } else {
            true
        }
    }

    //是否是排卵期,是则返回index,不是返回-1
    fun isOvulatePeriod(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return when {
            startCalendar != null -> {
                val endCalendar = startCalendar.clone() as Calendar
                endCalendar.add(Calendar.DAY_OF_MONTH, periodDate - 19)
                val intervalDate = intervalDate(calendar, endCalendar)
                when {
                    intervalDate % periodDate >= 0 -> {
                        if (intervalDate % periodDate < 10) {
                            intervalDate % periodDate
                        } else {
                            -1
                        }
                    }
                    periodDate + intervalDate % periodDate < 10 -> {
                        periodDate + intervalDate % periodDate
                    }
                    else -> -1
                }
            }
            else -> -1
        }
    }

    //当前黄体期是月经期前多少天
    fun lutealIndexOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return when {
            startCalendar != null -> {
                val endCalendar = startCalendar.clone() as Calendar
                endCalendar.add(Calendar.DAY_OF_MONTH, -9)
                val intervalDate = intervalDate(calendar, endCalendar)
                when {
                    intervalDate % periodDate >= 0 -> intervalDate % periodDate
                    periodDate + intervalDate % periodDate < 9 -> periodDate + intervalDate % periodDate
                    else -> -1
                }
            }
            else -> -1
        }
    }

    //当前卵泡期的序号
    fun follicleIndexOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return when {
            startCalendar != null -> {
                val endCalendar = startCalendar.clone() as Calendar
                endCalendar.add(Calendar.DAY_OF_MONTH, continueDate)
                val intervalDate = intervalDate(calendar, endCalendar)
                val maxIndex = periodDate - 19 - continueDate
                when {
                    intervalDate % periodDate >= 0 -> intervalDate % periodDate
                    periodDate + intervalDate % periodDate < maxIndex -> periodDate + intervalDate % periodDate
                    else -> -1
                }
            }
            else -> -1
        }
    }

    /**
     * 排卵期序号在 3 到 6 之间时返回 true
     */
    fun isSuggestRoommate(date: Date): Boolean {
        val ovulatePeriod = isOvulatePeriod(date)
        return ovulatePeriod in 3..6
    }

    //是否是月经日期
    fun isMenstrual(date: Date): Boolean {
        return menstrualIndexOfMonth(date) >= 0
    }

    //当前时间距离月经开始的序号
    fun menstrualIndexOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        //开始时间到date的时间差
        val startCalendar = startCalendar
        return when {
            startCalendar != null -> {
                val intervalDate = intervalDate(calendar, startCalendar)
                when {
                    intervalDate >= 0 -> when {
                        intervalDate % periodDate < continueDate -> intervalDate % periodDate
                        else -> -1
                    }
                    intervalDate % periodDate == 0 -> 0
                    periodDate + intervalDate % periodDate < continueDate -> periodDate + intervalDate % periodDate
                    else -> -1
                }
            }
            else -> -1
        }
    }

    /**
     * Compares calendar year and day of year only, ignoring the time of day.
     */
    private fun isSameDay(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    //计算两个日期之间的天数差
    fun getIntervalDateWithoutMenstrual(date: Date): Int {
        val aCalendar = Calendar.getInstance()
        aCalendar.setTime(date)
        val bCalendar = Calendar.getInstance()
        bCalendar.setTime(LocalDate.now().toDate())
        var intervalDate = intervalDate(aCalendar, bCalendar)
        //如果当前日期是经期，则减1
        if (isMenstrual(LocalDate.now().toDate())) {
            intervalDate -= 1
        }
        if (intervalDate > 0) {
            for (i in 0..(intervalDate - 1)) {
                bCalendar.add(Calendar.DATE, 1)
                if (isMenstrual(bCalendar.getTime())) {
                    return intervalDate - continueDate
                }
            }
        }
        return intervalDate
    }

    /**
     * A whole-day span between the two millisecond values. Callers treat it as signed, a minus b,
     * and Kotlin % keeps the dividend's sign, which is why the phase tests add periodDate back to
     * negative remainders.
     */
    private fun intervalDate(a: Calendar, b: Calendar): Int {
        return TimeUtils.getTimeSpan(a.timeInMillis, b.timeInMillis, TimeConstants.DAY).toInt()
    }

    /**
     * This clears the whole "menstrual" file, so the next getDefaultStartDate builds the default again.
     */
    fun clearStartDate() {
        SPUtils.getInstance("menstrual").clear()
    }

    /**
     * On first use the default is saved in the "menstrual" preferences, so later calls return the
     * same day until clearStartDate. The default is the 1st of the previous month in yyyy-MM-dd;
     * in January, Calendar.add rolls back to December of the year before.
     */
    fun getDefaultStartDate(): String {
        val spUtils = SPUtils.getInstance("menstrual")
        val savedStartDate = spUtils.getString("startDate")
        if (savedStartDate.length > 0) {
            return savedStartDate
        } else {
            //默认取上个月的 1 号
            val calendar = Calendar.getInstance()
            calendar.time = LocalDate.now().toDate()
            calendar.add(Calendar.MONTH, -1)
            val startDate = String.format(
                "%d-%02d-01",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
            )
            spUtils.put("startDate", startDate)
            return startDate
        }
    }

    /**
     * Twenty years after now, formatted with DEFAULT_PATTERN.
     */
    fun getDefaultEndDate(): String {
        return Calendar.getInstance().apply {
            add(Calendar.YEAR, 20)
        }.let {
            TimeUtils.date2String(it.time, DEFAULT_PATTERN)
        }
    }

    /**
     * The cached anchor for day 0 of the cycle, set to local midnight so time of day does not cut
     * the day spans. Without startDate it is derived from endDate: an end on day 6 with
     * continueDate 7 gives a start on day 0. It stays cached until init resets it, so assigning
     * startDate directly does not move it.
     */
    private val startCalendar: Calendar?
        get() {
            if (_startCalendar == null) {
                if (startDate != null) {
                    _startCalendar = Calendar.getInstance().also {
                        it.time = startDate!!
                        it.set(Calendar.HOUR_OF_DAY, 0)
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                        it.set(Calendar.MILLISECOND, 0)
                    }
                } else if (endDate != null) {
                    _startCalendar = Calendar.getInstance().also {
                        it.time = endDate!!
                        it.add(Calendar.DATE, 1 - continueDate)
                        it.set(Calendar.HOUR_OF_DAY, 0)
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                        it.set(Calendar.MILLISECOND, 0)
                    }
                }
            }
            return _startCalendar
        }

    /**
     * Mirrors startCalendar: endDate at midnight, or else startDate + continueDate - 1, cached
     * until init clears it.
     */
    private val endCalendar: Calendar?
        get() {
            if (_endCalendar == null) {
                if (endDate != null) {
                    _endCalendar = Calendar.getInstance().also {
                        it.time = endDate!!
                        it.set(Calendar.HOUR_OF_DAY, 0)
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                        it.set(Calendar.MILLISECOND, 0)
                    }
                } else if (startDate != null) {
                    _endCalendar = Calendar.getInstance().also {
                        it.time = startDate!!
                        it.add(Calendar.DATE, continueDate - 1)
                        it.set(Calendar.HOUR_OF_DAY, 0)
                        it.set(Calendar.MINUTE, 0)
                        it.set(Calendar.SECOND, 0)
                        it.set(Calendar.MILLISECOND, 0)
                    }
                }
            }
            return _endCalendar
        }

    val DEFAULT_DATE_FORMAT: SimpleDateFormat get() = TimeUtils.getSafeDateFormat(DEFAULT_PATTERN)

    const val DEFAULT_PATTERN = "yyyy-MM-dd"
}
