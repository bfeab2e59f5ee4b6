/*
 * Loads the statistics record: getStatisticsRecord calls the network service, and request posts
 * the outcome as a ResultState into statisticsResult for observers.
 */
package com.telsaza.yqtb.stat

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.stat.entity.StatisticsEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class StatViewModel : BaseViewModel() {

    val statisticsResult = MutableLiveData<ResultState<StatisticsEntity>>()

    fun getStatisticsRecord() {
        request({ NetworkApi.service.getStatisticsRecord() }, statisticsResult)
    }

}
