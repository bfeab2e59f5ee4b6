/*
 * Requests the launch config into initConfigResult as a ResultState. It also keeps two device-wide
 * flags in default SharedPreferences: whether the privacy terms were accepted and whether the
 * guide was finished.
 */
package com.telsaza.yqtb.start

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SplashViewModel : BaseViewModel() {

    val initConfigResult = MutableLiveData<ResultState<AppInitConfig>>()

    fun getInitConfig() {
        // A null OAID is sent as an empty string, and the second argument is always empty.
        request({ NetworkApi.service.appConfig(DeviceIdentifier.getOAID(Utils.getApp()) ?: "", "") }, initConfigResult)
    }

    companion object {
        private const val KEY_GUIDE = "hasGuide"
        private const val KEY_PRIVACY = "agreePrivacy"

        /**
         * False until saveHasGuide runs, and false again after clearGuide.
         */
        fun isGuide(): Boolean = SPUtils.getInstance().getBoolean(KEY_GUIDE)

        fun saveHasGuide() = SPUtils.getInstance().put(KEY_GUIDE, true)

        fun clearGuide() = SPUtils.getInstance().remove(KEY_GUIDE)

        fun isAgreePrivacy(): Boolean = SPUtils.getInstance().getBoolean(KEY_PRIVACY)

        fun saveAgreePrivacy() = SPUtils.getInstance().put(KEY_PRIVACY, true)
    }
}
