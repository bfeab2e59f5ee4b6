package com.telsaza.yqtb.net

/**
 * 获取当前域名
 */
object HostManager {
    private const val SERVER_URL: String = "https://server.example"

    /**
     * Single source of the base host; H5Url builds its page links from it. The JVM property yqtb.host
     * (e.g. the local backend replacement's URL) overrides the default.
     */
    fun getHost(): String {
        return System.getProperty("yqtb.host") ?: SERVER_URL
    }
}
