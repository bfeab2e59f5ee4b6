/*
 * Shows a diagnostic screen with the build channel, the current host, a fixed AppId, the stored
 * user id, the device OAID and the stored init config as pretty-printed JSON. It also observes the
 * init-config result from TestViewModel. Every result, loading or failed included, is rendered as
 * JSON into the same text view. A success replaces the stored config and restarts navigation from
 * either the guide or the launcher screen.
 */
package com.telsaza.yqtb.user

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.gson.GsonBuilder
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityTestBinding
import com.telsaza.yqtb.net.HostManager
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.start.GuideFirstActivity
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState

class TestActivity : BaseActivity<TestViewModel, ActivityTestBinding>() {
    override fun createObserver() {
        mViewModel.initConfigResult.observe(this) { resultData ->
            val gson = GsonBuilder().setPrettyPrinting().create()
            mDatabind.testTextView.text = gson.toJson(resultData)

            // Only a success is acted on; other states are just displayed, and the user stays on
            // this screen.
            if (resultData is ResultState.Success) {
                UserInfoManager.saveInitConfig(resultData.data)
                SplashViewModel.clearGuide()
                if (UserInfoManager.isOpenGuide()) {
                    ActivityUtils.startActivity(GuideFirstActivity::class.java)
                } else {
                    ActivityUtils.startLauncherActivity()
                }
                // The other open activities are closed and this one is finished explicitly as
                // well, so navigation continues from the screen started above.
                ActivityUtils.finishAllActivitiesExceptNewest()
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = "测试"
        mDatabind.channelTextView.text = SpanUtils()
            .append("渠道：${NetworkApi.CHANNEL}")
            .append("\n域名：${HostManager.getHost()}")
            .append("\nAppId：10016").appendSpace(SizeUtils.dp2px(20f))
            .append("UserId：${UserInfoManager.getUserInfo()?.userId}")
            .append("\nOaid: ${DeviceIdentifier.getOAID(this)}")
            .create()

        val gson = GsonBuilder().setPrettyPrinting().create()
        val json = gson.toJson(UserInfoManager.getInitConfig())
        mDatabind.testTextView.text = json
    }
}
