/*
 * Checks the first launch screen: the privacy dialog, its agreement link, and where agreeing,
 * refusing or a returning user ends up. setUp wipes both utilcode preference stores and the token,
 * user and init config in UserInfoManager, so each test starts as a fresh install. Tests that need
 * agreement or a finished guide save those flags through SplashViewModel before building the
 * activity.
 */
package com.telsaza.yqtb.start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        // Evaluated only for its side effect, so the test server exists before the splash sends
        // requests.
        TestBackend.server
        // utilcode keeps its preference files across tests: a clean install has none.
        SPUtils.getInstance().clear()
        SPUtils.getInstance("userInfoConfig").clear()
        // Cleared through UserInfoManager as well as in preferences, so any copy it holds is reset
        // too.
        UserInfoManager.setToken(null)
        UserInfoManager.setUserInfo(null)
        UserInfoManager.setInitConfig(null)
    }

    /**
     * Null when the activity started nothing.
     */
    private fun startedClass(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun agreeingFetchesTheConfigAndOpensTheGuide() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()

        // A link of the agreement text opens its page.
        val agreement = dialog.findViewById<TextView>(R.id.agreement_textView)!!
        val text = agreement.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(agreement)
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(AppWebActivity::class.java.name, page.component!!.className)
        assertEquals(H5Url.用户协议, page.getStringExtra("url"))

        dialog.findViewById<View>(R.id.agree_textView).performClick()
        // Agreeing fetches the config and a token, then finishes the splash and starts the guide.
        TestBackend.idleUntil { splash.isFinishing }

        assertTrue(UserInfoManager.isOpenGuide())
        assertFalse(SPUtils.getInstance("userInfoConfig").getString("token").isNullOrEmpty())
        assertEquals("com.telsaza.yqtb.start.GuideFirstActivity", startedClass(splash))
    }

    @Test
    fun anAgreedStartWithTheGuideDoneGoesHomeWithoutAsking() {
        // Both saved flags skip the dialog and the guide, going straight home.
        SplashViewModel.saveAgreePrivacy()
        SplashViewModel.saveHasGuide()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())

        TestBackend.idleUntil { splash.isFinishing }
        assertEquals("com.telsaza.yqtb.home.HomeActivity", startedClass(splash))
    }

    @Test
    fun refusingTwiceClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.refuse_textView).performClick()
        ShadowLooper.idleMainLooper()

        val again = ShadowDialog.getLatestDialog()
        // The first refusal swaps in a second dialog and keeps the splash open; refusing again
        // closes it without saving agreement or starting anything.
        assertTrue(again !== first && again.isShowing && !first.isShowing)
        assertFalse(splash.isFinishing)
        again.findViewById<View>(R.id.refuse_textView).performClick()

        assertTrue(splash.isFinishing)
        assertFalse(SplashViewModel.isAgreePrivacy())
        assertNull(startedClass(splash))
    }
}
