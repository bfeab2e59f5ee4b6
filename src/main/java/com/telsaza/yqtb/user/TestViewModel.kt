/*
 * Starts the launch config request when the view model is created, so each new instance asks once.
 * The result goes into initConfigResult, and the request is the same one the splash screen makes,
 * with an empty OAID when there is none.
 */
package com.telsaza.yqtb.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class TestViewModel : BaseViewModel() {

    val initConfigResult = MutableLiveData<ResultState<AppInitConfig>>()

    init {
        request(
            { NetworkApi.service.appConfig(DeviceIdentifier.getOAID(Utils.getApp()) ?: "", "") },
            initConfigResult
        )
    }
}
