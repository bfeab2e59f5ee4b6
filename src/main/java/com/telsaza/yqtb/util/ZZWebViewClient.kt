package com.telsaza.yqtb.util

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 网页内跳转带上请求头；微信、支付宝等非网页地址交给对应的应用打开。
 */
class ZZWebViewClient(private val headers: Map<String, String>) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("http")) {
            view.loadUrl(url, headers)
        } else {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
            }
        }
        return true
    }
}
