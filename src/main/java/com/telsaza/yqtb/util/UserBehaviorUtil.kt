package com.telsaza.yqtb.util

import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * User actions reported to the server's event log (/api/user/event) in the background; a failed
 * report is dropped.
 */
object UserBehaviorUtil {

    fun postToService(stat: StatEvent, event: Any? = null, params: Map<String, Any?>? = null) {
        postToService(stat.key, event, params)
    }

    fun postToService(key: String, event: Any? = null, params: Map<String, Any?>? = null) {
        val map = mutableMapOf<String, Any>("key" to key)
        event?.let { map["event"] = it }
        params?.let { map["params"] = it }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                NetworkApi.service.userBehavior(map)
            } catch (e: Exception) {
            }
        }
    }
}
