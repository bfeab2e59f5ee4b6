/*
 * Keeps per-day usage counters in a dedicated preferences file and, at start-up, reports the
 * device's OAID and Android ID to the backend. init starts a background job that waits, reads the
 * OAID and posts it. If the OAID is missing, the job polls until it appears or the user becomes
 * VIP, and starts attribution logging once it is known. clearRecord resets the launch and seconds
 * counters when the stored date is not today, so it should run before they are incremented.
 */
package com.telsaza.yqtb.util

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用于我们自己的App，非VIP之后的逻辑判断
 */
object SelfAppUseUtil {

    private const val KEY_COUNT = "count"

    private const val KEY_TIME = "time"

    private const val KEY_DATE = "date"

    fun init() {
        // Returns at once while the app is flagged as under audit, so no identifiers are read or
        // sent then.
        if (UserInfoManager.isAppAudit()) return
        // The empty handler absorbs any exception from the job, such as a failed network call, so
        // the job ends without crashing the app.
        CoroutineScope(
            CoroutineExceptionHandler { _, _ ->
            }
        ).launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(2000)
                var oaid = DeviceIdentifier.getOAID(Utils.getApp())
                NetworkApi.service.matchOceanBytedance(mapOf("oaid" to (oaid ?: ""),"androidId" to (NetworkApi.DEVICE_ID ?: "")))
                if (!oaid.isNullOrEmpty()) {
                    JLAttributeUtil.initAppLog(Utils.getApp(), oaid)
                } else {
                    // 轮询直到拿到oaid或者成为VIP
                    while (oaid.isNullOrEmpty() && !UserInfoManager.isVip()) {
                        delay(2000)
                        oaid = DeviceIdentifier.getOAID(Utils.getApp())
                        if (!oaid.isNullOrEmpty()) JLAttributeUtil.initAppLog(Utils.getApp(), oaid)
                    }
                    // Reports a second time once polling stops; oaid can still be empty here if
                    // the user became VIP first.
                    NetworkApi.service.matchOceanBytedance(mapOf("oaid" to oaid,"androidId" to (NetworkApi.DEVICE_ID ?: "")))
                }
            }
        }
    }

    /**
     * 增加当前的次数
     *
     * @return 最新的计数
     */
    fun increaseCount(): Int {
        // Reads the stored count and writes it back plus one: a stored 3 becomes 4, which is
        // returned.
        val sp = getRecordSP()
        // 本地计数
        val count = sp.getInt(KEY_COUNT, 0) + 1
        sp.put(KEY_COUNT, count)
        return count
    }

    /**
     * 获取当前的次数
     */
    private fun getUseCount(): Int {
        val sp = getRecordSP()
        // 本地计数
        return sp.getInt(KEY_COUNT, 0)
    }

    /**
     * 增加当前的使用时长
     *
     * @param duration 秒
     */
    fun increaseTime(duration: Int): Int {
        // Adds the seconds to the stored total: 120 plus a duration of 30 stores and returns 150.
        val sp = getRecordSP()
        // 本地计数
        val count = sp.getInt(KEY_TIME, 0) + duration
        sp.put(KEY_TIME, count)
        return count
    }

    fun getUseTime(): Int {
        val sp = getRecordSP()
        // 本地计数
        return sp.getInt(KEY_TIME, 0)
    }

    /**
     * 清空本地记录
     */
    fun clearRecord() {
        val lastRecordDate = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                "yyyy-MM-dd"
            )
        )
        val sp = getRecordSP()
        // 是否需要重置
        if (lastRecordDate != sp.getString(KEY_DATE)) {
            sp.clear()
            sp.put(KEY_DATE, lastRecordDate)
        }
    }

    private fun getRecordSP(): SPUtils {
        return SPUtils.getInstance("SelfAppUseRecord")
    }
}
