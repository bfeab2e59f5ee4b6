/*
 * Robolectric tests for UserFragment, hosted in a bare FragmentActivity. showTab adds the fragment
 * with commitNow, so its views exist as soon as it returns. A logged-in user with one logged play
 * sees the name, the ID and today's sport. That user also checks the VIP offer's source and the
 * customer-service toast, then edits the nickname in UserInfoActivity and sees the new name in the
 * tab. A guest sees 游客, is sent to login from the profile row, and can still open settings.
 */
package com.telsaza.yqtb.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.verify.UVerifyUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {

    private fun showTab(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so findViewById works right after it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserFragment()).commitNow()
        return activity
    }

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndTodaysSportAndTheEditedNickname() {
        TestBackend.loginByPhone("13800000013")
        // 300 seconds of video 1 shows as 5 minutes and 35 calories, as on the statistics page.
        runBlocking { NetworkApi.service.postCourseLog(mapOf("videoId" to 1, "playTime" to 300)) }
        val tab = showTab()

        TestBackend.idleUntil { tab.text(R.id.name_textView).isNotEmpty() }
        // The default name is 用户 plus the phone's last four digits.
        assertEquals("用户0013", tab.text(R.id.user_name_textView))
        assertEquals("ID: ${UserInfoManager.getUserInfo()!!.userId}", tab.text(R.id.user_id_textView))
        assertEquals("5", tab.text(R.id.sport_time_textView))
        assertEquals("35", tab.text(R.id.calories_textView))
        assertEquals("燃脂入门·尊巴热身", tab.text(R.id.name_textView))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.empty_sport_layout).visibility)

        // Pay is on and the user no VIP: the VIP offer opens the recharge page for "center".
        tab.findViewById<View>(R.id.open_vip_textView).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals("center", shadowOf(tab).nextStartedActivity.getStringExtra("source"))

        // Customer service goes through WeChat, which this device lacks.
        tab.findViewById<View>(R.id.service_imageView).performClick()
        assertEquals("您还没有安装微信", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)

        tab.findViewById<View>(R.id.info_layout).performClick()
        // UserInfoActivity is built from the intent the tab started, and its nickname dialog saves
        // 小林.
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.nickname_layout).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.content_editText).setText("小林")
            findViewById<View>(R.id.confirm_button).performClick()
        }
        // The tab, still alive and not rebuilt, picks up the new name.
        TestBackend.idleUntil { tab.text(R.id.user_name_textView) == "小林" }
    }

    @Test
    fun aGuestIsSentToTheLoginInsteadOfTheProfile() {
        TestBackend.launchAsGuest()
        UVerifyUtils.init(false)
        val tab = showTab()
        // The guest's ID text filling in marks the load as done.
        TestBackend.idleUntil { tab.text(R.id.user_id_textView).isNotEmpty() }
        assertEquals("游客", tab.text(R.id.user_name_textView))

        tab.findViewById<View>(R.id.info_layout).performClick()
        ShadowLooper.idleMainLooper()
        // One-tap sign-in is unavailable here, so its fallback opens the phone login.
        assertEquals(LoginActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)

        // Settings open without a login.
        tab.findViewById<View>(R.id.setting_imageView).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }
}
