/*
 * Keeps at most one WebView with JavaScript and DOM storage on. Each open call releases the
 * previous WebView first, then loads the URL through a ZZWebViewClient built with the same header
 * map.
 */
package com.telsaza.yqtb.util

import android.content.Context
import android.webkit.WebView

object H5PayUtil {
    private var webView: WebView? = null

    fun openPay(context: Context, url: String, domain: String?) {
        release()
        // When domain is null, the Referer falls back to UserInfoManager.getH5Params().
        val headMap = mapOf("Referer" to (domain ?: UserInfoManager.getH5Params()))
        webView = WebView(context)
        init(webView!!)
        webView!!.webViewClient = ZZWebViewClient(headMap)
        webView!!.loadUrl(url, headMap)
    }

    fun openAliPay(context:Context, url: String) {
        release()
        webView = WebView(context)
        init(webView!!)
        // An empty map is passed because this path loads the URL without extra headers.
        webView!!.webViewClient = ZZWebViewClient(emptyMap())
        webView!!.loadUrl(url)
    }

    private fun init(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    fun release() {
        webView?.loadUrl("")
        webView?.destroy()
        webView = null
    }
}
