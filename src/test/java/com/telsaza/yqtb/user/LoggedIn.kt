package com.telsaza.yqtb.user

import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking

/** A fresh device whose guest then logs in by phone, saved as a login saves it. */
fun TestBackend.loginByPhone(phone: String) {
    launchAsGuest()
    val login = runBlocking {
        NetworkApi.service.sendSms(mapOf("phone" to phone))
        val code = server.lastSmsCode(phone)
        NetworkApi.service.login(mapOf("loginType" to "phone", "phone" to mapOf("phone" to phone, "code" to code)))
    }.data!!
    UserInfoManager.saveToken(login.token)
    UserInfoManager.saveUserInfo(login.userInfo)
}
