/*
 * Robolectric tests for phone login and for the login gate met on other screens. Each test starts
 * as a guest. The gate test saves an init config with pay turned off, builds an AppWebActivity as
 * the top screen, initialises UVerifyUtils with false, and checks that a gated action launches
 * LoginActivity. The other tests drive LoginActivity's binding directly: they request and enter an
 * SMS code, tick the agreement checkbox, and check the input errors shown as toasts.
 */
package com.telsaza.yqtb.user

import android.content.Intent
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.verify.UVerifyUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val phone = "13800138000"

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    /**
     * Reads the text of the app's own toast layout; this fails if no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString()

    /**
     * Returns null when the activity has started nothing; otherwise it returns the class name of
     * the next intent, which is consumed.
     */
    private fun startedClass(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun aGatedActionWithoutALoginOpensTheLoginScreen() {
        // launchAsGuest is called again here for the config it returns, which is copied with
        // client.pay.enable set to false and then saved.
        val config = TestBackend.launchAsGuest()
        UserInfoManager.saveInitConfig(config.copy(config = config.config!! + ("client.pay.enable" to false)))
        val intent = Intent().putExtras(AppWebActivity.getBundle("about:blank", "用户协议"))
        // startedClass later reads the launches of this activity, so the login must be started
        // from this top screen.
        val top = Robolectric.buildActivity(AppWebActivity::class.java, intent).setup().get()
        UVerifyUtils.init(false)

        // checkLimit returns false, which means the action is refused for a guest.
        assertFalse(UserClickUtil.checkLimit("course.detail"))
        // Idling runs any launch posted to the main looper before the check.
        ShadowLooper.idleMainLooper()
        // One-tap sign-in is unavailable here, so its fallback opens the phone login.
        assertEquals(LoginActivity::class.java.name, startedClass(top))
    }

    @Test
    fun theSmsCodeLogsTheUserInAndGoesHome() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.mDatabind
        b.phoneEditText.setText(phone)
        b.codeTextView.performClick()
        // Once sending succeeds, the code button is disabled.
        TestBackend.idleUntil { login.mViewModel.sendResult.value == true }
        assertFalse(b.codeTextView.isEnabled)

        // The code comes from the test server. The agreement must also be ticked, or the login is
        // refused, as the next test shows.
        b.codeEditText.setText(TestBackend.server.lastSmsCode(phone))
        b.loginAgreementCheckBox.isChecked = true
        b.loginTextView.performClick()
        // A successful login finishes the screen, saves a user with this phone and starts
        // HomeActivity.
        TestBackend.idleUntil { login.isFinishing }

        assertTrue(UserInfoManager.isLogin())
        assertEquals(phone, UserInfoManager.getUserInfo()!!.phone)
        assertEquals("com.telsaza.yqtb.home.HomeActivity", startedClass(login))
    }

    @Test
    fun emptyFieldsAndAnUncheckedAgreementAreRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.mDatabind
        // The checks run in order: an empty phone, then an empty code, then an unticked agreement.
        // Each toast names the first item that is missing.
        b.loginTextView.performClick()
        assertEquals("请输入手机号", toast())
        b.phoneEditText.setText(phone)
        b.loginTextView.performClick()
        assertEquals("请输入验证码", toast())
        b.codeEditText.setText("123456")
        b.loginTextView.performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast())

        // Without WeChat on the device the SDK says so and the screen stays.
        b.loginAgreementCheckBox.isChecked = true
        b.wechatImageView.performClick()
        assertEquals("您还没有安装微信", toast())
        // The screen neither finished nor logged the user in.
        assertFalse(login.isFinishing || UserInfoManager.isLogin())
    }
}
