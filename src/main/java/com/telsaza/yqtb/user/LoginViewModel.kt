/*
 * Runs the login screen's network calls. It can send an SMS code, or log in with either a phone
 * code or a WeChat code. Only successful logins reach loginSuccess, which stores the session and
 * announces it through events and loginResult.
 */
package com.telsaza.yqtb.user

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.entity.LoginEvent
import com.telsaza.yqtb.entity.LogoutEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.postEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class LoginViewModel : BaseViewModel() {

    /**
     * Posts true when the SMS request succeeds and false when it fails, so the view can react to
     * either outcome.
     */
    val sendResult = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<LogoutEntity>()


    fun sendSms(phone: String) {
        request({
            NetworkApi.service.sendSms(mapOf("phone" to phone))
        }, {
            sendResult.postValue(true)
        }, {
            sendResult.postValue(false)
        })
    }

    fun loginWithPhone(phone: String, code: String) {
        // Credentials are nested under a key that matches loginType, e.g. {loginType: phone,
        // phone: {phone: …, code: …}}.
        val data = mapOf("loginType" to "phone", "phone" to mapOf("phone" to phone, "code" to code))
        // No error callback is passed, so a failed login leaves loginResult unchanged.
        request({
            NetworkApi.service.login(data)
        }, { value ->
            loginSuccess(value)
        })
    }

    fun loginWithWechat(code: String) {
        val data = mapOf("loginType" to "weixin", "weixin" to mapOf("code" to code))
        request({
            NetworkApi.service.login(data)
        }, { value ->
          loginSuccess(value)
        })
    }

    /**
     * Token and user info are saved before any event or loginResult is posted, so observers that
     * react to them find the stored session.
     */
    private fun loginSuccess(value: LogoutEntity) {
        UserInfoManager.saveToken(value.token)
        UserInfoManager.saveUserInfo(value.userInfo)
        postEvent(UserInfoRefreshEvent(false))
        SplashViewModel.saveHasGuide()
        postEvent(LoginEvent())
        loginResult.postValue(value)
    }
}
