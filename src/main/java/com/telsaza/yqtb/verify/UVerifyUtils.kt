/*
 * Wraps the Umeng one-tap phone verification SDK in a singleton. It sets up analytics, styles and
 * opens the authorization page, and turns the SDK token into an app login. init(true) only
 * pre-initialises, and init(false) creates the verify helper; until then preLogin, login,
 * closePage and dismissLoading do nothing. login stores the opened callback, configures the page
 * through initLoginPage and requests a token. The listener built in init then either calls
 * loginWithVerify, which sends the token to the server and passes a successful response to
 * loginSuccess, or closes the page and may open LoginActivity.
 */
package com.telsaza.yqtb.verify

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthUIConfig
import com.yic3.verify.R
import com.telsaza.yqtb.entity.LoginEvent
import com.telsaza.yqtb.entity.LogoutEntity
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.user.LoginActivity
import com.telsaza.yqtb.user.UserInfoRefreshEvent
import com.telsaza.yqtb.util.ActivityUtilsMore
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZToast
import com.telsaza.yqtb.util.postEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object UVerifyUtils {
    private const val UM_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val UM_APP_SECRET = "YOUR_UMENG_VERIFY_SECRET"

    private const val CODE_CHANGE_OTHER_LOGIN = "700001"
    private const val CODE_CANCEL_LOGIN = "700000"
    private const val CODE_LOGIN_TOKEN_SUCCESS = "600000"
    private const val CODE_OPEN_LOGIN_SUCCESS = "600001"

    /**
     * Assigned only by init(false) and cleared by release. Every other use goes through a safe
     * call, so while it is null those calls silently do nothing.
     */
    private var umVerifyHelper: UMVerifyHelper? = null
    /**
     * Starts as true, so isAvailable reports true until a preLogin result arrives. Pre-fetch
     * success sets it to true and failure sets it to false.
     */
    private var isAvailable = true//一键登录是否可用
    /**
     * Replaced on each login call. It is invoked when the page opens and also on every token
     * failure, so the caller's hook runs even when the page never appears.
     */
    private var loginOpenedCallback: (() -> Unit)? = null

    /**
     * Reset to false each time the page opens, and updated from the isChecked field of 700003
     * clicks.
     */
    private var agreementChecked = false

    /**
     * isPre 为 true 时只做友盟预初始化；
     * 否则正式初始化友盟并创建一键登录实例
     */
    fun init(isPre: Boolean = true) {
        // An exception thrown during setup is caught below and reported instead of rethrown; if it
        // comes before getInstance returns, umVerifyHelper keeps its previous value.
        try {
            val application = Utils.getApp()
            if (isPre) {
                // The pre-init branch only registers the key and channel, so the verify helper
                // stays null until init(false) runs.
                UMConfigure.preInit(application, UM_APP_KEY, NetworkApi.CHANNEL)
            } else {
                UMConfigure.init(
                    application,
                    UM_APP_KEY,
                    NetworkApi.CHANNEL,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                // This listener receives every getLoginToken outcome, including the page-opened
                // notice, so it drives both the server login and the opened callback.
                umVerifyHelper =
                    UMVerifyHelper.getInstance(application, object : UMTokenResultListener {
                        override fun onTokenSuccess(result: String?) {
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            // The SDK result is a JSON string of string pairs. A missing code
                            // gives null, which matches neither branch, so nothing happens.
                            val resultMap = GsonUtils.fromJson<Map<String, String>>(result, type)
                            val resultCode = resultMap["code"]
                            // 结果中带有登录 token，只记录返回码
                            LogUtils.e("onTokenSuccess: $resultCode")
                            when (resultCode) {
                                CODE_LOGIN_TOKEN_SUCCESS -> {
                                    // The !! assumes the map always holds a token whenever this
                                    // code comes back.
                                    loginWithVerify(resultMap["token"]!!)
                                }
                                CODE_OPEN_LOGIN_SUCCESS -> {
                                    //授权页唤起成功
                                    agreementChecked = false
                                    // Tells the caller of login that the page is now on screen.
                                    loginOpenedCallback?.invoke()
                                }
                            }
                        }

                        override fun onTokenFailed(error: String?) {
                            LogUtils.e("onTokenFailed: $error")
                            // Runs before the error is parsed, so the callback fires whatever the
                            // error code is.
                            loginOpenedCallback?.invoke()
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            val errorMap = GsonUtils.fromJson<Map<String, String>>(error, type)
                            // Example: code 700000 only closes the page; any other code, or no
                            // code at all, closes it and also opens LoginActivity as the fallback
                            // login screen.
                            when (errorMap["code"]) {
                                CODE_CANCEL_LOGIN -> {
                                    closePage()
                                }
                                else -> {
                                    closePage()
                                    LoginActivity.openActivity()
                                }
                            }
                        }
                    })
                umVerifyHelper!!.setAuthSDKInfo(UM_APP_SECRET)
                umVerifyHelper!!.setLoggerEnable(AppUtils.isAppDebug())
                // Receives taps on the SDK page as a code, the page context and an optional JSON
                // payload. The payload is parsed only when it is non-empty, so branches that read
                // it fall back to false or an empty string when nothing was sent.
                umVerifyHelper!!.setUIClickListener { code, context, jsonObj ->
                    val jsonObject = if (jsonObj.isNullOrEmpty()) null else JSONObject(jsonObj)
                    when (code) {
                        CODE_CANCEL_LOGIN -> {
                            closePage()
                        }
                        // Closes the page before opening LoginActivity, the same order as the
                        // fallback branch of onTokenFailed.
                        CODE_CHANGE_OTHER_LOGIN -> {
                            closePage()
                            LoginActivity.openActivity()
                        }
                        "700002" -> {
                        }
                        "700003" -> {
                            // Records the checkbox state from the payload; when there is no
                            // payload it counts as unchecked.
                            agreementChecked = jsonObject?.getBoolean("isChecked") ?: false
                        }
                        "700004" -> {
                            val url: String = jsonObject?.getString("url") ?: ""
                            val name: String = jsonObject?.getString("name") ?: ""
                            // Opens the tapped protocol in the in-app web page, using the url and
                            // name from the payload, or empty strings when no payload was sent.
                            AppWebActivity.openActivity(url, name)
                        }
                        "700009" -> {
                            // Handled exactly like 700004.
                            val url: String = jsonObject?.getString("url") ?: ""
                            val name: String = jsonObject?.getString("name") ?: ""
                            AppWebActivity.openActivity(url, name)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the exception message reaches the behaviour log; initialisation is abandoned at
            // the throwing step.
            UserBehaviorUtil.postToService("app.uverify.init.error", e.message)
        }
    }

    private fun loginWithVerify(verifyCode: String) {
        // Catches any exception from the launched coroutine, including a failed login request. It
        // shows an error toast and hides the SDK loading indicator so the page is not left
        // blocked.
        val handler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ZZToast.showError("登录失败，请稍后重试")
                dismissLoading()
            }
        }
        // Creates a new scope on each call, not bound to any lifecycle. Work starts on Main, so
        // dismissLoading and loginSuccess run on the UI thread.
        CoroutineScope(handler).launch(Dispatchers.Main) {
            // The request body has this shape: {loginType: "verify", verify: {code: token}}.
            val params = mutableMapOf<String, Any>()
            params["loginType"] = "verify"
            val verifyParams = mutableMapOf<String, Any>()
            verifyParams["code"] = verifyCode
            params["verify"] = verifyParams
            // The network call runs on IO, and the coroutine resumes on Main with the response.
            val resp = withContext(Dispatchers.IO) {
                NetworkApi.service.login(params)
            }
            // Loading is hidden whether or not the response succeeds. On a non-success response
            // nothing else happens and the page stays open.
            dismissLoading()
            if (resp.isSucces()) {
                loginSuccess(resp.data)
            }
        }
    }

    /**
     * With null data no user data is stored, and only the navigation check and closePage run.
     */
    fun loginSuccess(data: LogoutEntity? = null) {
        if (data != null) {
            //登录成功更新数据
            UserInfoManager.saveToken(data.token)
            // The token and user info are saved before both events are posted, so their listeners
            // can read the stored data.
            UserInfoManager.saveUserInfo(data.userInfo)
            postEvent(UserInfoRefreshEvent())
            postEvent(LoginEvent())
        }
        // Navigation happens only when neither the home screen nor the recharge screen is already
        // in the back stack; otherwise closing the page simply reveals that screen.
        if (!ActivityUtilsMore.isHomeExistsInStack() && !ActivityUtilsMore.isRechargeExistsInStack()) {
            // Example: a user who has already seen the guide, or any VIP, goes to HomeActivity and
            // the guide is marked as seen; everyone else goes to GuideFirstActivity.
            if (SplashViewModel.isGuide() || UserInfoManager.isVip()) {
                SplashViewModel.saveHasGuide()
                // The activity is started by class name built from the package name, so these
                // classes must live under the home and start subpackages of the app package.
                ActivityUtils.startActivity(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppPackageName() + ".home.HomeActivity"
                )
            } else {
                ActivityUtils.startActivity(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppPackageName() + ".start.GuideFirstActivity"
                )
            }
        }
        // Runs on every path, so the verify page closes even when no activity was started.
        closePage()
    }

    fun isAvailable(): Boolean {
        return isAvailable
    }

    /**
     * 预取号，结果决定一键登录是否可用
     */
    fun preLogin() {
        // Pre-fetches the number with a 5000 ms timeout. Only the callback changes isAvailable, so
        // the previous value stands until it arrives.
        umVerifyHelper?.accelerateLoginPage(5000, object : UMPreLoginResultListener {
            override fun onTokenSuccess(vendor: String?) {
                isAvailable = true
                LogUtils.e("onPreTokenSuccess: $vendor")
            }

            override fun onTokenFailed(vendor: String?, error: String?) {
                isAvailable = false
                LogUtils.e("onPreTokenFailed: $vendor")
            }

        })
    }

    /**
     * 获取登陆凭证 并登录
     */
    fun login(
        context: Context,
        opened: (() -> Unit)? = null
    ) {
        // Stored before the token request so that the listener created in init can invoke it.
        loginOpenedCallback = opened
        // The page must be configured before getLoginToken shows it.
        initLoginPage(context)
        // The page is hosted on the current top activity rather than on the passed context, and
        // the token request has a 5000 ms timeout.
        umVerifyHelper?.getLoginToken(ActivityUtils.getTopActivity(), 5000)
    }

    /**
     * 退出授权页
     */
    fun closePage() {
        umVerifyHelper?.quitLoginPage()
    }

    /**
     * 隐藏授权页面的等待loading
     */
    private fun dismissLoading() {
        umVerifyHelper?.hideLoginLoading()
    }

    /**
     * After this, every helper call in this object does nothing until init(false) runs again.
     */
    fun release() {
        umVerifyHelper = null
    }

    private fun initLoginPage(context: Context) {
        umVerifyHelper?.let {
            it.expandAuthPageCheckedScope(false)

            val uiConfig = UMAuthUIConfig.Builder()

            //单位dp
            val logoHeight = 167 //logo图片高度
            val logoWidth = 129 //logo图片宽度
            val numberSize = 36 //掩码字体大小
            val numFieldOffsetY = 387 //掩码栏y偏移
            val logBtnWidth = 340 //登录按钮宽度
            val logBtnHeight = 45 //登录按钮高度
            val logBtnTextSize = 18 //登录按钮字体大小
            val logBtnOffsetY = 463 //登录按钮y轴偏移值
            //API 26 使用 BEHIND，其余版本跟随传感器竖屏
            val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

            //纵向偏移都扣除状态栏高度
            val statusBarHeightDp = SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat())
            // Vertical offsets are shifted up by the status bar height in dp. For example, with a
            // 24 dp status bar the logo offset becomes 174 − 24 = 150.
            val logoOffsetY = 174 - statusBarHeightDp

            uiConfig.setLightColor(false)
            uiConfig.setNavHidden(true) // 隐藏导航栏
            uiConfig.setNavColor(Color.TRANSPARENT)
            uiConfig.setNavReturnImgPath("icon_login_close")
            uiConfig.setNavText("")
            //状态栏设置为系统默认显示
            uiConfig.setStatusBarHidden(false)
            uiConfig.setStatusBarColor(Color.TRANSPARENT)
            // 状态栏布局显示，布局延伸到状态栏下面
            uiConfig.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            uiConfig.setLogBtnToastHidden(true) // 隐藏sdk自带的Toast提示

            //协议跳转的action
            uiConfig.setProtocolAction(AppUtils.getAppPackageName())

            //设置logo图标
            uiConfig.setLogoImgPath("icon_verify_logo")

            //logo设置y偏移
            uiConfig.setLogoOffsetY(logoOffsetY)
            //logo图片的宽
            uiConfig.setLogoWidth(logoWidth)
            //logo图片的高
            uiConfig.setLogoHeight(logoHeight)
            uiConfig.setSloganHidden(true)
            //掩码颜色
            uiConfig.setNumberColor(Color.WHITE)
            //掩码字体
            uiConfig.setNumberTypeface(Typeface.DEFAULT_BOLD)
            //掩码字体大小
            uiConfig.setNumberSize(numberSize)
            //掩码栏y偏移
            uiConfig.setNumFieldOffsetY(numFieldOffsetY - statusBarHeightDp)
            //登录按钮的文字
            uiConfig.setLogBtnText("一键登录")
            //登录按钮宽度
            uiConfig.setLogBtnWidth(logBtnWidth)
            //登录按钮高度
            uiConfig.setLogBtnHeight(logBtnHeight)
            //登录按钮横向排列方式
            uiConfig.setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
            //登录按钮字体大小
            uiConfig.setLogBtnTextSize(logBtnTextSize)
            //登录按钮文字颜色
            uiConfig.setLogBtnTextColor(Color.parseColor("#7C61D9"))
            //登录按钮y轴偏移值
            uiConfig.setLogBtnOffsetY(logBtnOffsetY - statusBarHeightDp)
            //登录按钮背景
            uiConfig.setLogBtnBackgroundPath("bg_verify_login_btn")
            //隐藏切换按钮
            uiConfig.setSwitchAccHidden(true)

            //-----文字描述，名称，文字颜色以及点击事件设置
            //第一协议名称及链接
            uiConfig.setAppPrivacyOne("《用户协议》", H5Url.用户协议)
            //第二协议名称及链接
            uiConfig.setAppPrivacyTwo("《隐私协议》", H5Url.隐私政策)
            //隐私协议字体颜色,常规文字颜色，协议文字颜色
            uiConfig.setAppPrivacyColor(Color.WHITE, Color.parseColor("#FFEA03"))
            //描述文字大小
            uiConfig.setPrivacyTextSize(13)

            uiConfig.setProtocolGravity(Gravity.CENTER)
            //协议文字前面的文字
            uiConfig.setPrivacyBefore("请仔细阅读")
            //设置复选框未选中状态下的图片
            uiConfig.setUncheckedImgPath("shape_agreement_check_normal")
            //设置复选框选中状态下的图片
            uiConfig.setCheckedImgPath("icon_agreement_checked")

            //协议栏位于底部并水平居中
            uiConfig.setProtocolLayoutGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            //协议栏y偏移
            uiConfig.setPrivacyOffsetY(-46)

            // A later call on the same builder passes screenOrientation, which is BEHIND on API 26
            // and sensor portrait on all other versions.
            uiConfig.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

            //页面背景设置
            uiConfig.setPageBackgroundPath("bg_verify_login")

            //新弹窗效果设置
            uiConfig.setPrivacyAlertIsNeedShow(false)
            uiConfig.setScreenOrientation(screenOrientation)
            uiConfig.setPrivacyAlertIsNeedShow(true)
            uiConfig.setPrivacyAlertIsNeedAutoLogin(true)
            uiConfig.setPrivacyAlertCornerRadiusArray(intArrayOf(10, 10, 10, 10))
            uiConfig.setPrivacyAlertAlignment(Gravity.CENTER)
            uiConfig.setPrivacyAlertWidth(290)
            uiConfig.setPrivacyAlertHeight(250)
            uiConfig.setPrivacyAlertTitleOffsetY(29)
            uiConfig.setPrivacyAlertTitleTextSize(18)
            uiConfig.setPrivacyAlertContentTextSize(15)
            uiConfig.setPrivacyAlertContentAlignment(Gravity.CENTER)
            uiConfig.setPrivacyAlertContentHorizontalMargin(28)
            uiConfig.setPrivacyAlertContentVerticalMargin(16)
            uiConfig.setPrivacyAlertBtnBackgroundImgPath("bg_agree_privacy")
            uiConfig.setPrivacyAlertBtnTextColor(Color.WHITE)
            uiConfig.setPrivacyAlertBtnWidth(190)
            uiConfig.setPrivacyAlertBtnHeigth(44)
            uiConfig.setPrivacyAlertContentColor(Color.parseColor("#6561D9"))
            uiConfig.setPrivacyAlertContentBaseColor(Color.parseColor("#4E5969"))
            uiConfig.setPrivacyAlertCloseBtnShow(false)
            //点击弹窗遮罩不关闭弹窗
            uiConfig.setTapPrivacyAlertMaskCloseAlert(false)
            //弹窗确定按钮的位置及底部偏移量
            uiConfig.setPrivacyAlertBtnGrivaty(intArrayOf(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL))
            uiConfig.setPrivacyAlertBtnOffsetY(76)
            // The builder becomes the UI config only here, after all of the setters above.
            it.setAuthUIConfig(uiConfig.create())

            //支持自定义view及点击事件，参数为控件布局文件和参数配置
            val authRegisterViewConfig = UMAuthRegisterViewConfig.Builder()
            // Custom close icon with wrap-content width, 44 dp height and 16 dp padding on each
            // side.
            val closeView = AppCompatImageView(context)
            closeView.setImageResource(R.drawable.icon_login_close)
            val closeParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(44f)
            )
            closeView.layoutParams = closeParams
            closeView.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
            authRegisterViewConfig.setView(closeView)
            authRegisterViewConfig.setRootViewId(0) // 页面主体
            // Tapping this icon closes the whole authorization page.
            authRegisterViewConfig.setCustomInterface {
                closePage()
            }
            it.addAuthRegistViewConfig("layout_navigation_bar", authRegisterViewConfig.build())

            //切换其他登录方式
            val switchRegisterViewConfig = UMAuthRegisterViewConfig.Builder()
            val switchView =
                LayoutInflater.from(context).inflate(R.layout.layout_switch_login, null, false)
            // The phone icon opens LoginActivity first and then closes the authorization page.
            switchView.findViewById<View>(R.id.phone_imageView).setOnClickListener {
                LoginActivity.openActivity()
                closePage()
            }
            // The top margin places the view 7 dp below the login button: (463 + 45 + 7) = 515 dp
            // is converted to px, then the status bar height in px is subtracted, matching the
            // shift applied to the button offset.
            val switchParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 调整布局的顶部外边距，单位为像素(px)
            switchParams.topMargin =
                SizeUtils.dp2px(logBtnOffsetY + logBtnHeight + 7f) - BarUtils.getStatusBarHeight()
            switchParams.addRule(RelativeLayout.CENTER_HORIZONTAL) // 水平居中
            switchView.layoutParams = switchParams
            switchRegisterViewConfig.setView(switchView)
            switchRegisterViewConfig.setRootViewId(0) // 页面主体
            // Left empty because the tap handling is attached to phone_imageView above.
            switchRegisterViewConfig.setCustomInterface {

            }
            it.addAuthRegistViewConfig("layout_switch_login", switchRegisterViewConfig.build())

            //隐私弹窗页面自定义
            it.removePrivacyAuthRegisterViewConfig()
            val privacyAuthRegisterViewConfig = UMAuthRegisterViewConfig.Builder()
            val cancelView =
                LayoutInflater.from(context).inflate(R.layout.layout_privacy_cancel, null, false)
            cancelView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                // When the cancel view is attached to a RelativeLayout, every sibling except the
                // cancel button gets a 76 dp bottom margin. That keeps them clear of the 44 dp
                // cancel button, which sits 20 dp above the bottom.
                override fun onViewAttachedToWindow(v: View) {
                    //视图被添加到 RelativeLayout 后，上移除取消按钮外的其他子 View
                    if (v.parent is RelativeLayout) {
                        val parent = v.parent as RelativeLayout
                        // 获取父控件中的所有子 View 控件
                        for (child in parent.children) {
                            // 跳过取消按钮
                            if (child.id != R.id.cancel_textView) {
                                val layoutParams = child.layoutParams
                                if (layoutParams is RelativeLayout.LayoutParams) {
                                    layoutParams.bottomMargin = SizeUtils.dp2px(76f)
                                }
                                // Reassigning the layout params applies the new margin on the next
                                // layout pass.
                                child.layoutParams = layoutParams
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
            // Given the same 190×44 dp size as the alert's agree button, centred horizontally and
            // placed 20 dp above the bottom.
            val cancelParams = RelativeLayout.LayoutParams(
                SizeUtils.dp2px(190f),
                SizeUtils.dp2px(44f)
            )
            cancelParams.setMargins(0, 0, 0, SizeUtils.dp2px(20f))
            // 设置控件在父容器中的位置
            cancelParams.addRule(RelativeLayout.CENTER_HORIZONTAL) // 水平居中
            cancelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) // 底部
            cancelView.layoutParams = cancelParams
            privacyAuthRegisterViewConfig.setView(cancelView)
            privacyAuthRegisterViewConfig.setRootViewId(2)
            privacyAuthRegisterViewConfig.setCustomInterface {
                // Closes only the privacy alert, leaving the authorization page open.
                umVerifyHelper?.quitPrivacyPage()
            }
            it.addPrivacyAuthRegistViewConfig(
                "",
                privacyAuthRegisterViewConfig.build()
            )
        }
    }
}
