/*
 * About screen. It sets the title bar text and shows the app's version name, and five taps on the
 * logo open TestActivity.
 */
package com.telsaza.yqtb.user

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityAboutUsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AboutUsActivity : BaseActivity<BaseViewModel, ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // titleLayout is the included title bar, whose back button BaseActivity already wires up.
        mDatabind.titleLayout.titleTextView.text = "关于我们"
        mDatabind.versionTextView.text = "当前版本 V${AppUtils.getAppVersionName()}"
        // 连点logo5次进入测试页
        mDatabind.logoImageView.setOnClickListener(object : ClickUtils.OnMultiClickListener(5) {
            // Runs when ClickUtils counts the fifth tap in the series.
            override fun onTriggerClick(v: View) = ActivityUtils.startActivity(TestActivity::class.java)

            // Taps before the fifth do nothing visible.
            override fun onBeforeTriggerClick(v: View, count: Int) {}
        })
    }

    override fun createObserver() {
    }
}
