/*
 * Tests the course detail screen against the test backend as a fresh guest each time. A VIP reads
 * the course and starts training it, a guest who taps start is sent to the purchase screen, and a
 * missing id closes the page with a toast. loginAsVip signs in by SMS and pays for an order
 * through backend helpers, then saves the token and user info.
 */
package com.telsaza.yqtb.course

import android.content.Intent
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CourseDetailActivityTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    /** A signed-in user whose paid order made them VIP, saved as the app saves it. */
    private fun loginAsVip() = runBlocking {
        val phone = "13800005678"
        NetworkApi.service.sendSms(mapOf("phone" to phone))
        // The backend keeps the code it sent, so the test reads it there.
        val code = TestBackend.server.lastSmsCode(phone)
        val login = NetworkApi.service.login(mapOf("loginType" to "phone", "phone" to mapOf("phone" to phone, "code" to code))).data!!
        UserInfoManager.saveToken(login.token)
        val order = NetworkApi.service.getVipOrder(mapOf("goodsId" to "1", "payType" to "weixin")).data!!
        TestBackend.server.markOrderPaid(order.orderId)
        // User info is fetched only after the order is marked paid, so the saved copy already
        // shows the VIP state.
        UserInfoManager.saveUserInfo(NetworkApi.service.getUserInfo().data!!)
    }

    @Test
    fun vipUserReadsTheCourseAndStartsTrainingIt() {
        loginAsVip()
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity::class.java).putExtra("videoId", 1)
        val activity = Robolectric.buildActivity(CourseDetailActivity::class.java, intent).setup().get()
        val b = activity.mDatabind
        // Details load asynchronously; a non-empty title means the reply has been bound.
        TestBackend.idleUntil { b.titleTextView.text.isNotEmpty() }
        assertEquals("燃脂入门·尊巴热身", b.titleTextView.text)
        // 5分0秒 is the 300 s length of course 1, followed by its calories.
        assertEquals("5分0秒·35千卡", b.subtitleTextView.text)
        assertEquals("五分钟轻松热身，跟着节拍活动全身关节。", b.introduceWebView.text.toString().trim())
        assertEquals(2, b.contentRecyclerView.adapter!!.itemCount)
        // The guess list is expected to fill slightly later, so 100 ms of virtual time passes
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, b.guessRecyclerView.adapter!!.itemCount)

        b.startTrainTextView.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CoursePlayerActivity::class.java.name, started.component!!.className)
        // Starting training is expected to leave exactly this course in the player's shared course
        // list.
        assertEquals(1, CoursePlayerViewModel.courseList.single().video.videoId)
    }

    @Test
    fun aGuestWhoTapsStartIsSentToBuyVipInstead() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity::class.java).putExtra("videoId", 2)
        val b = Robolectric.buildActivity(CourseDetailActivity::class.java, intent).setup().get().mDatabind
        TestBackend.idleUntil { b.titleTextView.text.isNotEmpty() }
        b.startTrainTextView.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A guest is routed to the recharge screen, tagged with this page as the source.
        assertEquals("com.telsaza.yqtb.recharge.RechargeRHActivity", started.component!!.className)
        assertEquals("course.detail", started.getStringExtra("source"))
        // No second start, such as the player, may follow the redirect.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun withoutACourseIdThePageSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(CourseDetailActivity::class.java).setup().get()
        // Without a videoId extra, the screen finishes during setup and shows its custom toast
        // layout.
        assertTrue(activity.isFinishing)
        assertEquals("该课程不存在或已关闭", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)
    }
}
