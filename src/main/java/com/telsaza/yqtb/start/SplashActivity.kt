package com.telsaza.yqtb.start

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivitySplashBinding
import com.telsaza.yqtb.util.SelfAppUseUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.verify.UVerifyUtils
import me.hgj.jetpackmvvm.state.ResultState

/**
 * The launcher: privacy consent on first start, then the init config, then the guide or home.
 */
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>(), OnPrivacyListener {

    private var refused = false

    override fun initView(savedInstanceState: Bundle?) {
        if (SplashViewModel.isAgreePrivacy()) onAgree() else PrivacyDialog(this, false, this).show()
    }

    override fun createObserver() {
        // A failed request still goes on with the config saved last time.
        mViewModel.initConfigResult.observe(this) {
            if (it is ResultState.Success) {
                UserInfoManager.saveInitConfig(it.data)
                SelfAppUseUtil.init()
            }
            val page = if (UserInfoManager.isOpenGuide() && !SplashViewModel.isGuide() && !UserInfoManager.isVip()) {
                ".start.GuideFirstActivity"
            } else {
                ".home.HomeActivity"
            }
            ActivityUtils.startActivity(packageName, packageName + page)
            finish()
        }
    }

    override fun onAgree() {
        SplashViewModel.saveAgreePrivacy()
        UVerifyUtils.init(false)
        UVerifyUtils.preLogin()
        mViewModel.getInitConfig()
    }

    /** The first refusal asks again; the second closes the app. */
    override fun onRefuse() {
        if (refused) {
            finish()
        } else {
            refused = true
            PrivacyDialog(this, true, this).show()
        }
    }
}
