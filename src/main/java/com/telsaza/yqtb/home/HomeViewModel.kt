/*
 * Fetches user info from the network, and on success saves it and re-initialises the menstrual
 * state.
 */
package com.telsaza.yqtb.home

import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class HomeViewModel : BaseViewModel() {
    fun getUserInfo() {
        request({ NetworkApi.service.getUserInfo() }, {
            UserInfoManager.saveUserInfo(it)
            MenstrualUtil.init()
        })
    }
}
