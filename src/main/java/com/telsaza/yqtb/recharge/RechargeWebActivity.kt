/*
 * Shows a recharge page by loading the configured payment web URL into the layout's web view, and
 * observes nothing.
 */
package com.telsaza.yqtb.recharge

import android.os.Bundle

import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityRechargeWebBinding
import com.telsaza.yqtb.net.H5Url

class RechargeWebActivity : BaseActivity<RechargeViewModel, ActivityRechargeWebBinding>() {
    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rechargeWebView.loadUrl(H5Url.网页配置支付)
    }
}
