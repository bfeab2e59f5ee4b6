/*
 * Settings screen that sends each row tap to a web page, the about screen, an update check,
 * sign-out or account closing, and reacts to the view model's results. initView wires the rows to
 * onClick and hides the sign-out and close rows when no user is logged in. onClick either acts at
 * once or fills url and title, and AppWebActivity opens only when both are set. The two observers
 * in createObserver wipe stored user data after a successful sign-out or close. They then either
 * post a refresh event or restart at the guide, and finish this screen.
 */
package com.telsaza.yqtb.user

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivitySettingBinding
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.plan.LocalMenstrualRecord
import com.telsaza.yqtb.start.GuideFirstActivity
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.AppUpdateUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZDialogUtil
import com.telsaza.yqtb.util.ZZToast
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>(), View.OnClickListener {

    /**
     * Built on first use, when the close row is tapped. It is handed this activity twice, and the
     * confirm_button branch of onClick is not wired in initView.
     */
    private val logoutDialog by lazy {
        LogoutDialog(this, this)
    }

    override fun createObserver() {
        /**
         * 注销
         */
        mViewModel.newTokenResult.observe(this) {
            // Only Success is handled. Loading and error states fall into the empty branch and
            // leave the screen and stored data unchanged.
            when (it) {
                is ResultState.Success -> {
                    // The userInfoConfig store is emptied before new data is written, so no value
                    // from the closed account is kept. The init config from the result is then
                    // saved fresh.
                    SPUtils.getInstance("userInfoConfig").clear()
                    UserInfoManager.setUserInfo(null)
                    UserInfoManager.saveInitConfig(it.data)

                    LocalMenstrualRecord.clear()
                    UserInfoManager.saveMenstrualStartDate("")

                    ZZToast.showOk("注销成功")

                    // With the guide enabled, the guide activity starts before the others are
                    // finished, so the task is never left without an activity. Otherwise
                    // UserInfoRefreshEvent tells open screens to reload.
                    if (UserInfoManager.isOpenGuide()) {
                        // 开启引导页
                        SplashViewModel.clearGuide()
                        ActivityUtils.startActivity(GuideFirstActivity::class.java)
                        ActivityUtils.finishAllActivitiesExceptNewest()
                    } else {
                        // 刷新页面
                        EventBus.getDefault().post(UserInfoRefreshEvent())
                    }

                    finish()
                }

                else -> {

                }
            }
        }

        // 退出登录
        mViewModel.logoutResult.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    SPUtils.getInstance("userInfoConfig").clear()
                    UserInfoManager.setUserInfo(null)
                    // Unlike closing, sign-out saves only the token from the result instead of an
                    // init config, and it never goes to the guide.
                    UserInfoManager.saveToken(it.data.token)

                    LocalMenstrualRecord.clear()
                    UserInfoManager.saveMenstrualStartDate("")

                    EventBus.getDefault().post(UserInfoRefreshEvent())

                    finish()
                }

                else -> {

                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = "设置"
        mDatabind.aboutUsTextView.setOnClickListener(this)
        mDatabind.userTextView.setOnClickListener(this)
        mDatabind.privacyTextView.setOnClickListener(this)
        mDatabind.permissionTextView.setOnClickListener(this)
        mDatabind.sdkTextView.setOnClickListener(this)
        mDatabind.logoutTextView.setOnClickListener(this)
        mDatabind.closeTextView.setOnClickListener(this)
        mDatabind.checkUpdateTextView.setOnClickListener(this)

        // The switch starts from the stored state and writes each change straight back, with no
        // request sent.
        mDatabind.personalizedSwitchButton.isChecked = SettingViewModel.isPersonalizedOpen()
        mDatabind.personalizedSwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingViewModel.savePersonalizedState(isChecked)
        }

        // Logged-out users see neither the sign-out row nor the close row, so those branches of
        // onClick run only while logged in.
        if (!UserInfoManager.isLogin()) {
            mDatabind.closeTextView.visibility = View.GONE
            mDatabind.logoutTextView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Both start null on every click, and only the four web rows set them.
        var url: String? = null
        var title: String? = null
        when (v?.id) {

            R.id.check_update_textView -> {
                AppUpdateUtil.checkVersion(true)
            }

            R.id.about_us_textView -> {
                ActivityUtils.startActivity(AboutUsActivity::class.java)
            }

            R.id.user_textView -> {
                url = H5Url.用户协议
                title = "用户协议"
            }

            R.id.privacy_textView -> {
                url = H5Url.隐私政策
                title = "隐私协议"
            }

            R.id.permission_textView -> {
                url = H5Url.应用权限说明
                title = "权限说明"
            }

            R.id.sdk_textView -> {
                url = H5Url.第三方SDK目录
                title = "SDK目录"
            }

            R.id.logout_textView -> {
                // The logout request is sent only from the dialog's right button. Nothing else in
                // this screen calls logout.
                ZZDialogUtil.showMessageDialog(
                    activity = this,
                    title = "退出登录",
                    content = "确定要退出当前账号吗？",
                    rightBtnName = "退出",
                    rightBtnClickListener = { mViewModel.logout() },
                    leftBtnName = "取消"
                )
            }

            R.id.close_textView -> {
                logoutDialog.show()
            }

            R.id.confirm_button -> { // 注销确认
                mViewModel.close()
            }
        }
        // Both must be non-null, so rows that already acted directly skip the web page.
        if (url != null && title != null) {
            ActivityUtils.startActivity(
                AppWebActivity.getBundle(url, title), AppWebActivity::class.java
            )
        }
    }
}
