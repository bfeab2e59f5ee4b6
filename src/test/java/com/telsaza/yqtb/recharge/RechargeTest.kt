/*
 * Drives the recharge screens under Robolectric against TestBackend. The tests check which pay
 * page each gate opens, what order each buy button places, and how the payment status check,
 * discounts, the login rule and the web pay bridge behave. Each test starts as a guest and edits
 * the live init config in place through config. It then builds the screen from the intent the app
 * queued, using opened. Purchases go through buy, which waits for H5PayUtil's static WebView to be
 * replaced and then reads the loaded order page over HTTP, so the order text comes from the
 * backend.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.entity.LogoutEvent
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.H5PayUtil
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.util.UserInfoManager
import java.net.URL
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A fixed 400 by 800 dp screen gives the lists a size to lay out rows in, which the childCount and
 * view holder lookups below depend on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class RechargeTest {

    /**
     * Read on each use; its queue of started intents is what opened, agreementOpens and the gate
     * checks pop from.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * The app's live init config map, cast to mutable so tests can add or remove keys; the first
     * test shows the gates read it on each call, so an edit changes routing at once and stays for
     * the rest of that test.
     */
    @Suppress("UNCHECKED_CAST")
    private val config get() = UserInfoManager.getInitConfig()!!.config as MutableMap<String, Any>

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        // Drops intents queued by the launch, so each nextStartedActivity read in a test sees only
        // what that test started.
        app.clearNextStartedActivities()
    }

    /** The page a gate opens, built from the intent the app started. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> opened(): ActivityController<T> {
        // Pops the oldest queued intent; if the app started nothing it is null and the component
        // lookup throws.
        val intent = app.nextStartedActivity
        // Builds the activity named by the intent with that same intent, so extras such as source
        // reach it, and runs it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    }

    /**
     * get(null) works because webView is a static field; the result is null until a pay page has
     * been made.
     */
    private fun payPage(): WebView? =
        H5PayUtil::class.java.getDeclaredField("webView").run { isAccessible = true; get(null) as WebView? }

    /** Taps buy and returns the pay page the app opened: its address, headers and the backend's text for the order. */
    private fun buy(button: View): Triple<String, Map<String, String>, String> {
        // A new WebView object is the sign a buy went through, so the old reference is kept for an
        // identity check.
        val before = payPage()
        button.performClick()
        TestBackend.idleUntil { payPage() !== before }
        val page = shadowOf(payPage())
        // readText does a plain GET of the loaded address against the test server, so the third
        // value is the backend's rendering of the order, including the unpaid status text; absent
        // headers become an empty map so tests can compare with mapOf.
        return Triple(page.lastLoadedUrl, page.lastAdditionalHttpHeaders ?: emptyMap(), URL(page.lastLoadedUrl).readText())
    }

    /**
     * Runs the main looper 30 times with 10 ms pauses, about 300 ms of real time, so replies
     * finishing on network threads get handled before the next assertion.
     */
    private fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    /**
     * Clicks only the first clickable span, so the page checked must be the one linked first; the
     * URL check is containment, not equality.
     */
    private fun agreementOpens(textView: TextView, page: String) {
        (textView.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(textView) }
        val intent = app.nextStartedActivity
        assertEquals(AppWebActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("url")!!.contains(page))
    }

    @Test
    fun gatesOpenThePageTheConfigAndSourceChoose() {
        // For this source the gate returns false and starts the retention page itself, passing the
        // source as an extra.
        assertFalse(UserClickUtil.checkLimit("course.detail"))
        val intent = app.nextStartedActivity
        assertEquals(RechargeRHActivity::class.java.name, intent.component!!.className)
        assertEquals("course.detail", intent.getStringExtra("source"))

        fun opens(source: String) = CommonRechargeActivity.openActivity(source).let { app.nextStartedActivity.component!!.className }
        assertEquals(RechargeVipNewActivity::class.java.name, opens("bootpage"))
        // Edits accumulate: without the float goods tip, center reaches RechargeVipActivity, and
        // once ad pay is on, the bootpage source that first gave RechargeVipNewActivity goes to
        // RechargeSecondActivity.
        config.remove("client.float.goods.tips")
        assertEquals(RechargeVipActivity::class.java.name, opens("center"))
        config["client.ad.pay.enable"] = true
        assertEquals(RechargeSecondActivity::class.java.name, opens("bootpage"))
    }

    @Test
    fun vipPageListsTheGoodsAndAYearlyPlanOrdersTwelveMonthsUnpaid() {
        config.remove("client.float.goods.tips")
        UserClickUtil.checkLimit("home.plan")
        val controller = opened<RechargeVipActivity>()
        val page = controller.get()
        val list = page.mDatabind.priceRecyclerView
        // Waiting on childCount as well as itemCount ensures rows are laid out, so getChildAt(0)
        // is not null.
        TestBackend.idleUntil { list.adapter!!.itemCount == 3 && list.childCount > 0 }
        assertEquals("包月会员", list.getChildAt(0).findViewById<TextView>(R.id.title_textView).text)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.content_layout).isSelected)
        assertTrue(page.mDatabind.typeWechatRadioButton.isChecked)

        // Scrolling first makes a view holder exist for row 1; otherwise the lookup returns null.
        list.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // With row 1 selected and WeChat checked by default, the order shows the yearly price as
        // unpaid and the request carries the backend address as Referer.
        val (url, headers, text) = buy(page.mDatabind.buyTextView)
        assertTrue(url, url.contains("/h5/pay.html?orderId="))
        assertEquals(mapOf("Referer" to TestBackend.server.url()), headers)
        assertTrue(text, text.contains("包年会员 ¥178.80，待支付"))

        // The resume runs the status check; the order is unpaid, so the user stays non VIP and the
        // page stays open.
        controller.pause().resume()
        settle()
        assertFalse(UserInfoManager.isVip())
        assertFalse(page.isFinishing)
        agreementOpens(page.mDatabind.vipAgreementTextView, "/h5/renew.html")

        // After 1.5 s the countdown digits, read from children 0, 1, 3 and 4 with child 2 skipped,
        // show 0458; five minutes later the whole layout is gone.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val digits = listOf(0, 1, 3, 4).joinToString("") { (page.mDatabind.cutDownLayout.getChildAt(it) as TextView).text }
        assertEquals("0458", digits)
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        assertEquals(View.GONE, page.mDatabind.cutDownLayout.visibility)
    }

    @Test
    fun anOrderTheTestMarksPaidMakesTheUserVipThroughTheStatusCheck() {
        CommonRechargeActivity.openActivity("bootpage")
        val controller = opened<RechargeVipNewActivity>()
        val page = controller.get()
        TestBackend.idleUntil { page.mDatabind.priceLayout.childCount == 5 }
        assertEquals("bootpage", page.source)
        page.mDatabind.priceLayout.getChildAt(0).performClick()
        // Alipay is checked here, and its order goes out with no extra headers, unlike the WeChat
        // orders in this class.
        assertTrue(page.mDatabind.typeAlipayRadioButton.isChecked)

        val (url, headers, text) = buy(page.mDatabind.buyTextView)
        assertEquals(emptyMap<String, String>(), headers)
        assertTrue(text, text.contains("包月会员 ¥30.00，待支付"))
        // The order id is the number after orderId=, e.g. orderId=7 gives 7; markOrderPaid changes
        // only the backend, so the app still sees a non VIP user until it checks.
        assertTrue(TestBackend.server.markOrderPaid(url.substringAfter("orderId=").toInt()))
        assertFalse(UserInfoManager.isVip())

        // This resume's status check finds the paid order, finishes the page and sends the user to
        // HomeActivity.
        controller.pause().resume()
        TestBackend.idleUntil { page.isFinishing }
        settle() // screens still subscribed from earlier tests refetch the user on the refresh event
        assertTrue(UserInfoManager.isVip())
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnTheRetentionPageOffersTheDiscountAndItsCloseLeavesForHome() {
        UserClickUtil.checkLimit("center")
        val page = opened<RechargeRHActivity>().get()
        TestBackend.idleUntil { page.mDatabind.priceLayout.childCount == 5 }
        assertTrue(page.mDatabind.typeAlipayRadioButton.isChecked)
        agreementOpens(page.mDatabind.vipAgreementTextView, "/h5/renew.html")

        // Back shows the discount dialog instead of leaving; closing that dialog later finishes
        // the page and starts HomeActivity.
        page.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("99/年", dialog.findViewById<TextView>(R.id.price_textView).text.toString())
        val (_, _, text) = buy(dialog.findViewById(R.id.buy_textView))
        assertTrue(text, text.contains("限时包年会员 ¥99.00，待支付"))

        dialog.findViewById<View>(R.id.close_imageView).performClick()
        assertTrue(page.isFinishing)
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun adPageShowsTheConfiguredImagesAndOrdersItsGoods() {
        config["client.ad.pay.enable"] = true
        UserClickUtil.checkLimit("首页统计-运动")
        val page = opened<RechargeSecondActivity>().get()
        assertEquals(2, page.mDatabind.adLayout.childCount)
        val (_, headers, text) = buy(page.mDatabind.buyTextView)
        assertEquals(mapOf("Referer" to TestBackend.server.url()), headers)
        assertTrue(text, text.contains("包月会员 ¥30.00，待支付"))
    }

    @Test
    fun withNoPayTypeTheButtonSendsNothingButTheDiscountFallsBackToWechat() {
        // An empty pay type list hides the WeChat choice and leaves the main buy button with
        // nothing to send; the same payPage object afterwards proves no page was made.
        config["client.pay.type"] = emptyList<String>()
        UserClickUtil.checkLimit("center")
        val page = opened<RechargeRHActivity>().get()
        TestBackend.idleUntil { page.mDatabind.priceLayout.childCount == 5 }
        assertEquals(View.GONE, page.mDatabind.typeWechatRadioButton.visibility)
        val before = payPage()
        page.mDatabind.buyTextView.performClick()
        settle()
        assertSame(before, payPage())

        // The discount dialog still orders through WeChat, seen as the Referer header.
        page.onBackPressed()
        val (_, headers, _) = buy(ShadowDialog.getLatestDialog().findViewById(R.id.buy_textView))
        assertEquals(mapOf("Referer" to TestBackend.server.url()), headers)
    }

    @Test
    fun loginFirstAsksAGuestToLogInInsteadOfOrdering() {
        // With login first on, a guest's buy posts a LogoutEvent instead of placing an order.
        config["client.login.first"] = true
        val asked = mutableListOf<LogoutEvent>()
        val subscriber = object {
            @Subscribe
            fun onLogout(event: LogoutEvent) {
                asked.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)
        CommonRechargeActivity.openActivity("bootpage")
        val page = opened<RechargeVipNewActivity>().get()
        TestBackend.idleUntil { page.mDatabind.priceLayout.childCount == 5 }
        val before = payPage()
        page.mDatabind.buyTextView.performClick()
        settle()
        // Unregistered before the assertions, so a failing check cannot leave the subscriber
        // receiving events in later tests.
        EventBus.getDefault().unregister(subscriber)
        assertEquals(1, asked.size)
        assertSame(before, payPage())
    }

    @Test
    fun webPayPageLoadsFromThisMachineAndGetsTheGoodsThroughTheBridge() {
        val page = Robolectric.buildActivity(RechargeWebActivity::class.java).setup().get()
        val web = page.mDatabind.rechargeWebView
        assertEquals(TestBackend.server.url() + "/qinqin1?channel=" + NetworkApi.CHANNEL, shadowOf(web).lastLoadedUrl)
        // Called directly, as the page's script would through the bridge, so the activity fetches
        // goods and passes them back as a setGoods script call.
        web.MountedHtml()
        TestBackend.idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(web).lastEvaluatedJavascript.let { it.startsWith("setGoods(") && it.contains("包年会员") })
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
    }

    @Test
    fun theWebPayPageSurvivesAFailedGoodsFetch() {
        val web = Robolectric.buildActivity(RechargeWebActivity::class.java).setup().get().mDatabind.rechargeWebView
        // crashesWhileDropped runs the block while the goods endpoint is dropped and returns what
        // was thrown; an empty list and no script call mean the failure is absorbed quietly.
        assertEquals(emptyList<Throwable>(), TestBackend.crashesWhileDropped("/api/goods") { web.MountedHtml(); settle() })
        assertEquals(null, shadowOf(web).lastEvaluatedJavascript)
    }
}
