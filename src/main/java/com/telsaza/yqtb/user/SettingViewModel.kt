package com.telsaza.yqtb.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.entity.LogoutEntity
import com.telsaza.yqtb.net.ApiResponse
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SettingViewModel : BaseViewModel() {

    val newTokenResult = MutableLiveData<ResultState<AppInitConfig>>()
    val logoutResult = MutableLiveData<ResultState<LogoutEntity>>()

    fun logout() {
        request({ NetworkApi.service.logout() }, logoutResult)
    }

    /**
     * Closing the account removes it with all its data; the device then starts again as a new guest with a fresh
     * config. A refused close answers with its error and leaves the user as it is.
     */
    fun close() {
        request({
            val closed = NetworkApi.service.closeAccount()
            if (!closed.isSucces()) return@request ApiResponse<AppInitConfig>(closed.code, closed.message, null)
            NetworkApi.service.appConfig(DeviceIdentifier.getOAID(Utils.getApp()) ?: "", "")
        }, newTokenResult)
    }

    companion object {
        private const val KEY_PERSONALIZED = "personalized"

        fun isPersonalizedOpen(): Boolean = SPUtils.getInstance().getBoolean(KEY_PERSONALIZED, true)

        fun savePersonalizedState(open: Boolean) = SPUtils.getInstance().put(KEY_PERSONALIZED, open)
    }
}
