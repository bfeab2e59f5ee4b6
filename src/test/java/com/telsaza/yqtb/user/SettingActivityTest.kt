/*
 * Robolectric tests for SettingActivity: logout, closing the account, a refused close, and the
 * rows that open the legal pages, the about screen, the update check and the personalized switch.
 * setUp clears SharedPreferences through SPUtils and then logs in by phone, so each test starts as
 * a logged-in user. Dialog buttons are reached through ShadowDialog's latest dialog. Before
 * asserting on UserInfoManager, the tests wait for the activity to finish or for the view model's
 * newTokenResult to be set.
 */
package com.telsaza.yqtb.user

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private val phone = "13900139000"

    @Before
    fun setUp() {
        // Clearing first keeps saved state from earlier tests from leaking in.
        SPUtils.getInstance().clear()
        TestBackend.loginByPhone(phone)
        assertTrue(UserInfoManager.isLogin())
    }

    @Test
    fun logoutLeavesAGuest() {
        // The token is captured so the test can show that logout replaces it.
        val userToken = UserInfoManager.getToken()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.mDatabind.logoutTextView.performClick()
        // Logout asks for confirmation, and message_positive is the button that confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_positive).performClick()
        TestBackend.idleUntil { setting.isFinishing }

        assertFalse(UserInfoManager.isLogin())
        assertNotEquals(userToken, UserInfoManager.getToken())
        // The next screens see the guest too: the login rows are hidden.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A newly built SettingActivity hides the logout row for a guest.
        assertEquals(View.GONE, again.mDatabind.logoutTextView.visibility)
    }

    @Test
    fun closingTheAccountDeletesItAndStartsTheGuideAgain() {
        val userToken = UserInfoManager.getToken()
        val userId = UserInfoManager.getUserInfo()!!.userId
        // A name is set on the old account, so the new account's default name shows that nothing
        // was carried over.
        runBlocking { NetworkApi.service.userEdit(mapOf("name" to "舞者小美")) }
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.mDatabind.closeTextView.performClick()
        // confirm_button confirms the close.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        TestBackend.idleUntil { setting.isFinishing }

        assertFalse(UserInfoManager.isLogin())
        // The closed account's token is ended, so the launch issued a new guest.
        assertNotEquals(userToken, UserInfoManager.getToken())
        // The close resets the guide flag and starts GuideFirstActivity.
        assertFalse(SplashViewModel.isGuide())
        assertEquals("com.telsaza.yqtb.start.GuideFirstActivity", shadowOf(setting).nextStartedActivity.component!!.className)
        // The same phone signs in to a new account.
        TestBackend.loginByPhone(phone)
        val user = UserInfoManager.getUserInfo()!!
        // A different userId and the default name, which is 用户 plus the phone's last four digits
        // (here 9000), show that this is a new account.
        assertNotEquals(userId, user.userId)
        assertEquals("用户9000", user.name)
    }

    @Test
    fun aRefusedCloseLeavesTheUserLoggedIn() {
        runBlocking { NetworkApi.service.logout() } // the token ends, so the server refuses the close
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.mDatabind.closeTextView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // The wait is for newTokenResult to be set, as the view model's reply to the close. After
        // it, the user must still be logged in and the screen still open.
        TestBackend.idleUntil { setting.mViewModel.newTokenResult.value != null }

        assertTrue(UserInfoManager.isLogin())
        assertFalse(setting.isFinishing)
    }

    @Test
    fun settingsOpenEachLegalPageAboutUpdateAndKeepThePersonalizedSwitch() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        mapOf(
            R.id.user_textView to (H5Url.用户协议 to "用户协议"),
            R.id.privacy_textView to (H5Url.隐私政策 to "隐私协议"),
            R.id.permission_textView to (H5Url.应用权限说明 to "权限说明"),
            R.id.sdk_textView to (H5Url.第三方SDK目录 to "SDK目录"),
        ).forEach { (row, page) ->
            setting.findViewById<View>(row).performClick()
            // Each row's intent is fed into a new AppWebActivity, whose WebView must load that
            // H5Url page and whose title must match.
            val web = Robolectric.buildActivity(AppWebActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
            assertEquals(page.first, shadowOf(web.findViewById<WebView>(R.id.app_webView)).lastLoadedUrl)
            assertEquals(page.second, web.findViewById<TextView>(R.id.title_textView).text)
        }

        setting.findViewById<View>(R.id.about_us_textView).performClick()
        // The about row starts AboutUsActivity.
        assertEquals(AboutUsActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        // The backend names a newer version than the installed one.
        setting.findViewById<View>(R.id.check_update_textView).performClick()
        // The update dialog shows the version the server names.
        assertEquals("V1.1.0", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.version_textView).text)

        // The switch starts checked and one click unchecks it. A newly built activity reads it
        // back unchecked, so the setting is saved.
        setting.findViewById<CompoundButton>(R.id.personalized_switchButton).performClick()
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.findViewById<CompoundButton>(R.id.personalized_switchButton).isChecked)
    }
}
