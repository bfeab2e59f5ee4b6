/*
 * Hosts a recharge web page: it configures the WebView, keeps link navigation inside this view and
 * exposes itself to page JavaScript under the name "getMessenger". Android calls the
 * @JavascriptInterface methods on a background thread, so each one switches to the main thread
 * before it touches the page, views or activities. MountedHtml fetches the recharge list on the IO
 * dispatcher and passes it to the page's setGoods function. refreshH5ByApp calls the page's
 * appRefresh function. Load failures clear the cache.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telsaza.yqtb.net.NetworkApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class BridgeWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    companion object {
        /**
         * shouldOverrideUrlLoading consumes any URL that starts with this prefix and does not load
         * it.
         */
        const val SCHEMA = "mdwl://"
        const val ACTION_SAVE = "save"
        const val ACTION_SHARE_WX = "shareWx"
        const val ACTION_SHARE_FRIENDS="shareFriends"
    }

    init {
        settings.run {
            javaScriptEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true)
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            // A page loaded over HTTPS cannot load subresources over HTTP.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "utf-8"
            allowFileAccess = true
            builtInZoomControls = false
            displayZoomControls = false
            // Together with useWideViewPort, the page is laid out at its viewport width and then
            // zoomed out to fit the screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            // Fixing this at 100 stops the system font-size setting from rescaling the page text.
            textZoom = 100
        }

        // Chrome remote debugging of page content is available only in debug builds.
        setWebContentsDebuggingEnabled(AppUtils.isAppDebug())
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        isHorizontalScrollBarEnabled = false

        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Converts the request to a string and delegates to the older overload, so both
                // API paths follow the same rule.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith(SCHEMA)) {
                    // App scheme links are consumed without further action
                    return true
                }
                // Every other URL loads in this same view, and returning true tells WebView the
                // app has handled it.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after every finished page, and again whenever the page calls getHeader.
                setHeader2Web()
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling rejects the load on any certificate error, so the page does not load.
                handler?.cancel()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // This callback also fires for failed subresources, so one broken resource wipes
                // the disk cache too, and the next load goes to the network.
                clearCache(true)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                clearCache(true)
            }


        }
        // Only the methods marked @JavascriptInterface can be called from the page, as
        // getMessenger.<name>().
        addJavascriptInterface(this, "getMessenger")
    }

    /**
     * 刷新
     */
    fun refreshH5ByApp() {
        // The result is ignored. The call does nothing useful if the loaded page does not define
        // appRefresh.
        evaluateJavascript("appRefresh()", null)
    }

    private fun setHeader2Web() {
    }

    @JavascriptInterface
    fun getHeader() {
        ThreadUtils.runOnUiThread {
            setHeader2Web()
        }
    }

    @JavascriptInterface
    fun MountedHtml() {
        GlobalScope.launch(Dispatchers.Main) {
            // runCatching turns any network exception into null, so a failed request just skips
            // the update.
            val response = withContext(Dispatchers.IO) { runCatching { NetworkApi.service.getVipRechargeList() }.getOrNull() }
            // Goods are pushed only when the response is non-null and isSucces() returns true.
            if(response?.isSucces() == true){
                // Pass the goods JSON as a properly escaped JS string literal
                evaluateJavascript("setGoods(${JSONObject.quote(GsonUtils.toJson(response.data))})", null)
            }

        }
    }

    @JavascriptInterface
    fun goBack(code: String) {
        ThreadUtils.runOnUiThread {
            // Uses the context of the parent view, which must be a ViewGroup. If that context is
            // not an Activity, the topmost activity is finished.
            val activity = (this.parent as ViewGroup).context
            if (activity is Activity) {
                activity.finish()
            } else {
                ActivityUtils.getTopActivity().finish()
            }
        }
    }

    @JavascriptInterface
    fun finish() {
        ThreadUtils.runOnUiThread {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun setStatusBarColor(isBlack: Boolean) {
        ThreadUtils.runOnUiThread {
            // When isBlack is true, light mode is set, so the status bar icons turn dark.
            BarUtils.setStatusBarLightMode(activity, isBlack)
        }
    }

    /**
     * This is the view's own context when it is an Activity, otherwise the topmost activity
     * tracked by ActivityUtils.
     */
    private val activity: Activity
        get() {
            if (context is Activity) {
                return context as Activity
            }

            return ActivityUtils.getTopActivity()
        }
}
