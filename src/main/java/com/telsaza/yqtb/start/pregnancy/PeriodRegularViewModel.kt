/*
 * Builds the fixed three-option list for the period-regularity question and publishes it through
 * periodRegularListData.
 */
package com.telsaza.yqtb.start.pregnancy

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.start.entity.PeriodRegularEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PeriodRegularViewModel : BaseViewModel() {

    /**
     * 月经周期是否规律
     */
    val periodRegularListData = MutableLiveData<List<PeriodRegularEntity>>()

    fun getRegularListData() {
        val reasonList = mutableListOf<PeriodRegularEntity>()
        // Each entry pairs display text with a code: "yes", "no" or "indeterminacy".
        reasonList.add(PeriodRegularEntity("我的月经周期很规律", "yes"))
        reasonList.add(PeriodRegularEntity("我的月经周期不规律", "no"))
        reasonList.add(PeriodRegularEntity("我不清楚", "indeterminacy"))
        // postValue lets this run off the main thread, and observers then receive the list on the
        // main thread.
        periodRegularListData.postValue(reasonList)
    }

}
