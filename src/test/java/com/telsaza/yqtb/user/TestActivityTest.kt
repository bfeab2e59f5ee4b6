/*
 * Robolectric test of the route from AboutUsActivity to TestActivity. Four logo clicks start
 * nothing, and the fifth starts TestActivity, which is then built from that intent. The test
 * screen shows the host from HostManager, relaunches, shows the launch reply, finishes and starts
 * GuideFirstActivity. Through all of this, the saved token stays the one from launchAsGuest.
 */
package com.telsaza.yqtb.user

import android.view.View
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.HostManager
import com.telsaza.yqtb.start.GuideFirstActivity
import com.telsaza.yqtb.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @Test
    fun fiveTapsOnTheAboutLogoOpenTheTestScreenWhichRelaunchesTheApp() {
        val old = TestBackend.launchAsGuest()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("关于我们", about.findViewById<TextView>(R.id.title_textView).text)
        val logo = about.findViewById<View>(R.id.logo_imageView)
        // Four clicks stay below the threshold; the fifth is the one that opens the test screen.
        repeat(4) { logo.performClick() }
        assertEquals(null, shadowOf(about).nextStartedActivity)
        logo.performClick()

        val controller = Robolectric.buildActivity(TestActivity::class.java, shadowOf(about).nextStartedActivity).setup()
        val test = controller.get()
        assertTrue(test.findViewById<TextView>(R.id.channel_textView).text.contains("域名：${HostManager.getHost()}"))

        // The launch reply is shown and saved, and the guide (on in the config) starts over.
        TestBackend.idleUntil { test.isFinishing }
        assertTrue(test.findViewById<TextView>(R.id.test_textView).text.contains("\"client.guide.enable\": true"))
        // The token is unchanged, so the relaunch kept the same guest instead of issuing a new
        // one.
        assertEquals(old.token, UserInfoManager.getToken())
        assertEquals(GuideFirstActivity::class.java.name, shadowOf(test).nextStartedActivity.component!!.className)
    }
}
