/*
 * Sets up the BDConvert conversion SDK and reports in-app events through it. initAppLog switches
 * to the UI thread, then configures the SDK with the app's device ID and a caller-supplied OAID,
 * starts it and sends the launch event. onPay, onRegister and onActive then report purchase,
 * registration and activity events through ConvertReportHelper. onPay keeps the time of its last
 * accepted report, so repeat calls within five seconds are dropped.
 */
package com.telsaza.yqtb.util

import android.app.Application
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.telsaza.yqtb.net.NetworkApi
import org.json.JSONException
import org.json.JSONObject

object JLAttributeUtil {

    fun initAppLog(context: Application, oaid: String) {
        ThreadUtils.runOnUiThread {
            initBDConvert(context, oaid)
        }
    }

    private fun initBDConvert(context: Application, oaid: String) {
        try {
            val config = BDConvertConfig()
            config.setAutoSendLaunchEvent(true)
            config.setEnableLog(AppUtils.isAppDebug())
            config.setPlaySessionEnable(true)
            config.setEnableOAID(true)
            // AndroidID 使用设备 ID，为空时传空字符串
            config.setCustomAndroidIDCallback(object : CustomAndroidIDCallback {
                override fun get(): String {
                    // A null DEVICE_ID is turned into an empty string because the callback must
                    // return a non-null String.
                    return NetworkApi.DEVICE_ID ?: ""
                }
            })
            // 使用传入的 OAID
            config.setCustomOaidCallback(object : CustomOaidCallback {
                override fun get(): String {
                    return oaid
                }
            })
            // Any exception from setup, init or the launch event is caught and discarded below.
            BDConvert.init(context, config, ActivityUtils.getTopActivity())
            BDConvert.sendLaunchEvent(context)
        } catch (e: Exception) {
        }
    }

    /**
     * Epoch millis of the last purchase report that was sent; the starting 0 lets the first call
     * through.
     */
    private var lastPayTime = 0L
    fun onPay(contentName: String, goodsId: String, payType: String, payPrice:Int) {
        val nowTime = System.currentTimeMillis()
        //5000毫秒内的付款重复调用，只统计第一次
        if (nowTime - lastPayTime < 5000) return
        // The five-second window counts from the last accepted call, not the last attempt. Calls
        // at t, t+4000 and t+6000 ms send only at t and t+6000. The price passed below is payPrice
        // divided as an Int by 100, so 1999 becomes 19.
        lastPayTime = nowTime
        //内购
        ConvertReportHelper.onEventPurchase("recharge", contentName, goodsId, 1, payType, "¥", true, payPrice / 100)
    }

    /**
     * 注册
     */
    @Throws(JSONException::class)
    fun onRegister() {
        ConvertReportHelper.onEventRegister("phone", true)
    }

    /**
     * 用户活跃
     */
    fun onActive() {
        ConvertReportHelper.onEventV3("active", JSONObject())
    }
}
