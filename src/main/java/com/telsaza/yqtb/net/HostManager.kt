package com.telsaza.yqtb.net

/**
 * 获取当前域名
 */
object HostManager {
    private const val SERVER_URL: String = "https://server.example"

    /**
     * Single source of the base host; H5Url builds its page links from it.
     */
    fun getHost(): String {
        return SERVER_URL
    }
}
