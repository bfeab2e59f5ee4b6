package com.telsaza.yqtb.user

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityAboutUsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AboutUsActivity : BaseActivity<BaseViewModel, ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = "关于我们"
        mDatabind.versionTextView.text = "当前版本 V${AppUtils.getAppVersionName()}"
    }

    override fun createObserver() {
    }
}
