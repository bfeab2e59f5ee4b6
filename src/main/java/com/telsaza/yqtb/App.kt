package com.telsaza.yqtb

import android.app.Application
import android.content.pm.PackageManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.telsaza.yqtb.entity.LogoutEvent
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.ChannelUtil
import com.telsaza.yqtb.util.registerEvent
import com.telsaza.yqtb.verify.LoginUtil
import com.telsaza.yqtb.verify.UVerifyUtils
import io.realm.Realm
import org.greenrobot.eventbus.Subscribe

/**
 * Sets up what every screen relies on: utilcode, the channel and device id the requests and H5 links carry,
 * the local store and the analytics pre-init (the full SDK start waits for the privacy consent).
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        NetworkApi.CHANNEL = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ChannelUtil.CHANNEL_TENCENT
        NetworkApi.DEVICE_ID = DeviceUtils.getAndroidID()
        Realm.init(this)
        DeviceIdentifier.register(this)
        UVerifyUtils.init(isPre = true)
        registerEvent(this)
    }

    /** An action needed a login the user does not have. */
    @Subscribe
    fun onLogout(event: LogoutEvent) {
        LoginUtil.startLogin()
    }
}
