package com.telsaza.yqtb.user

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.UserInfoManager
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
        SPUtils.getInstance().clear()
        TestBackend.loginByPhone(phone)
        assertTrue(UserInfoManager.isLogin())
    }

    @Test
    fun logoutLeavesAGuest() {
        val userToken = UserInfoManager.getToken()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.mDatabind.logoutTextView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_positive).performClick()
        TestBackend.idleUntil { setting.isFinishing }

        assertFalse(UserInfoManager.isLogin())
        assertNotEquals(userToken, UserInfoManager.getToken())
        // The next screens see the guest too: the login rows are hidden.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, again.mDatabind.logoutTextView.visibility)
    }

    @Test
    fun closingTheAccountStartsTheGuideAgain() {
        val userToken = UserInfoManager.getToken()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.mDatabind.closeTextView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        TestBackend.idleUntil { setting.isFinishing }

        assertFalse(UserInfoManager.isLogin())
        // The closed account's token is ended, so the launch issued a new guest.
        assertNotEquals(userToken, UserInfoManager.getToken())
        assertFalse(SplashViewModel.isGuide())
        assertEquals("com.telsaza.yqtb.start.GuideFirstActivity", shadowOf(setting).nextStartedActivity.component!!.className)
    }
}
