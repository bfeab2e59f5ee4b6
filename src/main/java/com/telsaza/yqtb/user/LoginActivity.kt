/*
 * Login screen with two ways in: a phone number plus an SMS code through LoginViewModel, or a
 * WeChat authorization request. The code button turns off while a send is pending and through a
 * 60-second countdown. It turns back on when the send fails or the countdown ends. Any login
 * result hands over to UVerifyUtils.loginSuccess and closes the screen.
 */
package com.telsaza.yqtb.user

import android.os.Bundle
import android.os.CountDownTimer
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityLoginBinding
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZToast
import com.telsaza.yqtb.verify.UVerifyUtils

/**
 * Phone + SMS code login, or WeChat; after a login the screen routes as the one-tap login does.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
    }

    /**
     * Ticks once a second for 60 s, and the label shows whole seconds by integer division, so
     * 59500 ms reads as 59s.
     */
    private val codeTimer = object : CountDownTimer(60_000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            mDatabind.codeTextView.text = "${millisUntilFinished / 1000}s后重发"
        }

        override fun onFinish() {
            mDatabind.codeTextView.text = "重新获取"
            mDatabind.codeTextView.isEnabled = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.codeTextView.setOnClickListener {
            val phone = mDatabind.phoneEditText.text.toString().trim()
            // Only emptiness is checked here before the request is sent.
            if (phone.isEmpty()) return@setOnClickListener ZZToast.showInfo("请输入手机号")
            // Turned off at once so repeated taps send one request; a failed sendResult turns it
            // back on.
            mDatabind.codeTextView.isEnabled = false
            mViewModel.sendSms(phone)
        }
        mDatabind.loginTextView.setOnClickListener {
            val phone = mDatabind.phoneEditText.text.toString().trim()
            val code = mDatabind.codeEditText.text.toString().trim()
            // Checks run in order, so only the first missing item is reported.
            when {
                phone.isEmpty() -> ZZToast.showInfo("请输入手机号")
                code.isEmpty() -> ZZToast.showInfo("请输入验证码")
                !mDatabind.loginAgreementCheckBox.isChecked -> ZZToast.showInfo("请先阅读并同意《用户协议》和《隐私政策》")
                else -> mViewModel.loginWithPhone(phone, code)
            }
        }
        mDatabind.wechatImageView.setOnClickListener {
            if (!mDatabind.loginAgreementCheckBox.isChecked) return@setOnClickListener ZZToast.showInfo("请先阅读并同意《用户协议》和《隐私政策》")
            // The third argument asks the SDK to check the app signature.
            val api = WXAPIFactory.createWXAPI(this, UserInfoManager.getWxAppId(), true)
            if (!api.isWXAppInstalled) return@setOnClickListener ZZToast.showInfo("您还没有安装微信")
            // Registers the app id with WeChat before the request is sent.
            api.registerApp(UserInfoManager.getWxAppId())
            // The auth reply comes back outside this screen, and state tags it as a login request.
            api.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "login"
            })
        }
    }

    override fun createObserver() {
        mViewModel.sendResult.observe(this) {
            if (it) {
                ZZToast.showOk("验证码已发送")
                // The countdown starts only after the send is reported as successful.
                codeTimer.start()
            } else {
                ZZToast.showError("验证码发送失败，请检查手机号")
                mDatabind.codeTextView.isEnabled = true
            }
        }
        // Any posted value counts as a login, and the value itself is not read.
        mViewModel.loginResult.observe(this) {
            UVerifyUtils.loginSuccess()
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled so that no pending tick or finish touches the binding after the screen is
        // destroyed.
        codeTimer.cancel()
        super.onDestroy()
    }
}
