/*
 * Channel names as compile-time string constants; the object holds no state or logic.
 */
package com.telsaza.yqtb.util

object ChannelUtil {
    const val CHANNEL_HONOR = "honor"
    const val CHANNEL_HUAWEI = "huawei"
    const val CHANNEL_OCEAN = "ocean"
    const val CHANNEL_OPPO = "oppo"
    const val CHANNEL_TENCENT = "tencent"
    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_XIAOMI = "xiaomi"
}
