/*
 * Loads the VIP recharge price list through the shared request helper while a loading dialog is
 * shown.
 */
package com.telsaza.yqtb.recharge

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.entity.RechargePriceEntity
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RechargeViewModel : BaseViewModel() {

    val priceListResult = MutableLiveData<List<RechargePriceEntity>>()

    fun getPriceList() {
        request({
            NetworkApi.service.getVipRechargeList()
        }, {
            // postValue delivers the list to observers of priceListResult on the main thread, even
            // when called from a background thread.
            priceListResult.postValue(it)
        }, isShowDialog = true)
    }
}
