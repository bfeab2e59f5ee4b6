/*
 * Loads sport statistics from the network and exposes each result through its own LiveData for the
 * stat screens to observe. Each public method starts one request through the base class's request
 * helper, calling a method on NetworkApi.service, and on success posts the response into the
 * matching LiveData. Calls are independent and can be made in any order. Only the record list also
 * posts on failure.
 */
package com.telsaza.yqtb.stat

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import com.necer.utils.CalendarUtil
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.entity.SportDataEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.stat.entity.DaySportEntity
import com.telsaza.yqtb.stat.entity.SportLineEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import org.joda.time.LocalDate

class SportViewModel : BaseViewModel() {

    val sportInfoResult = MutableLiveData<SportDataEntity>()
    val daySportResult = MutableLiveData<List<DaySportEntity>>()
    val sportRecordListResult = MutableLiveData<List<CourseItemEntity>>()
    val sportLineResult = MutableLiveData<SportLineEntity>()

    fun getSportInfoByDate(date: String) {
        request({ NetworkApi.service.getTodaySportData(date) }, {
            // postValue lets the success callback run off the main thread; if several posts land
            // before the main thread handles them, observers see only the last.
            sportInfoResult.postValue(it)
        })
    }

    /**
     * Asks the server for one week of per-day sport data, using the week that contains the given
     * date.
     */
    fun getDaySportList(localDate: LocalDate) {
        val weekCalendar = CalendarUtil.getWeekCalendar(localDate, 300)
        // The first and last entries of the returned week list become the yyyy-MM-dd range bounds
        // sent to the server.
        val monday = TimeUtils.date2String(weekCalendar[0].toDate(), "yyyy-MM-dd")
        val sunday = TimeUtils.date2String(weekCalendar[6].toDate(), "yyyy-MM-dd")

        request({ NetworkApi.service.getSportWeekInfo(monday, sunday) }, {
            daySportResult.postValue(it)
        })
    }

    fun getSportRecordList(page: Int) {
        request({ NetworkApi.service.getSportRecordList(page) }, {
            // Null items become an empty list, so observers never receive null.
            sportRecordListResult.postValue(it.items ?: arrayListOf())
        }, {
            // Failure also posts an empty list, so observers are always notified and can end a
            // loading or paging state.
            sportRecordListResult.postValue(arrayListOf())
        }, true)
    }

    fun getSportLineData(@QueryType queryType: Int) {
        request({ NetworkApi.service.getSportLineData(queryType) }, {
            sportLineResult.postValue(it)
        })
    }

    /**
     * Integer codes for the chart period; getSportLineData passes its queryType straight to the
     * service.
     */
    companion object {
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_QUARTER = 3
    }
}
