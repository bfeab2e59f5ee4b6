/*
 * Loads plan records for one day or one month through NetworkApi, and the base request helper
 * posts each call's state into the matching LiveData for observers.
 */
package com.telsaza.yqtb.plan

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.plan.entity.PlanRecordEntity
import java.util.Calendar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class PlanMenstrualViewModel : BaseViewModel() {

    val dayRecordResult = MutableLiveData<ResultState<PlanRecordEntity>>()
    val rangeRecordListResult = MutableLiveData<ResultState<List<PlanRecordEntity>>>()

    fun getDayRecord(day: String) {
        request({ NetworkApi.service.getRecordByDay(day) }, dayRecordResult)
    }

    fun getRangeRecord(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar.set(Calendar.DATE, 1)
        // Month is 1-based here because Calendar.MONTH counts from 0, so stepping back from the
        // first of the next month lands on this month's last day. For example, 2024 and 2 give
        // 2024-02-01 to 2024-02-29, and 12 rolls into January before stepping back to December 31.
        calendar.add(Calendar.DATE, -1)
        val startDate = String.format("%d-%02d-%02d", year, month, 1)
        val endDate = String.format(
            "%d-%02d-%02d",
            calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DATE]
        )
        request({ NetworkApi.service.getRecordRange(startDate, endDate) }, rangeRecordListResult)
    }
}
