package com.telsaza.yqtb.recharge

import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Suppress("UNCHECKED_CAST")
    private val config get() = UserInfoManager.getInitConfig()!!.config as MutableMap<String, Any>

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        app.clearNextStartedActivities()
    }

    @Test
    fun gatesOpenThePageTheConfigAndSourceChoose() {
        assertFalse(UserClickUtil.checkLimit("course.detail"))
        val intent = app.nextStartedActivity
        assertEquals("com.telsaza.yqtb.recharge.RechargeRHActivity", intent.component!!.className)
        assertEquals("course.detail", intent.getStringExtra("source"))

        fun opens(source: String) = CommonRechargeActivity.openActivity(source).let { app.nextStartedActivity.component!!.shortClassName }
        assertEquals(".recharge.RechargeVipNewActivity", opens("bootpage"))
        config.remove("client.float.goods.tips")
        assertEquals(".recharge.RechargeVipActivity", opens("center"))
        config["client.ad.pay.enable"] = true
        assertEquals(".recharge.RechargeSecondActivity", opens("bootpage"))
    }

    @Test
    fun webPayPageLoadsFromThisMachineAndGetsTheGoodsThroughTheBridge() {
        val page = Robolectric.buildActivity(RechargeWebActivity::class.java).setup().get()
        val web = page.mDatabind.rechargeWebView
        assertEquals(TestBackend.server.url() + "/qinqin1?channel=" + NetworkApi.CHANNEL, shadowOf(web).lastLoadedUrl)
        web.MountedHtml()
        TestBackend.idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(web).lastEvaluatedJavascript.let { it.startsWith("setGoods(") && it.contains("包年会员") })
    }
}
