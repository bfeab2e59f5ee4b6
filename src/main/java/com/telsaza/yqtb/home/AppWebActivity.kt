/*
 * Shows a web page whose title and URL come from intent extras built by getBundle. JavaScript and
 * DOM storage are on, and links open inside the WebView. A progress bar tracks loading until it
 * reaches 100. Back walks the page history before leaving the screen.
 */
package com.telsaza.yqtb.home

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityAppWebBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A page of the app's site (agreements, policies) under a title bar.
 */
class AppWebActivity : BaseActivity<BaseViewModel, ActivityAppWebBinding>() {

    companion object {
        /**
         * These keys must match the ones read in initView.
         */
        fun getBundle(url: String, title: String): Bundle = bundleOf("url" to url, "title" to title)

        fun openActivity(url: String, title: String) {
            ActivityUtils.startActivity(getBundle(url, title), AppWebActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = intent.getStringExtra("title")
        mDatabind.appWebView.settings.javaScriptEnabled = true
        mDatabind.appWebView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mDatabind.appWebView.webViewClient = WebViewClient()
        mDatabind.appWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mDatabind.progressBar.progress = newProgress
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // less.
                mDatabind.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        mDatabind.appWebView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun createObserver() {
    }

    override fun onBackPressed() {
        if (mDatabind.appWebView.canGoBack()) mDatabind.appWebView.goBack() else super.onBackPressed()
    }
}
