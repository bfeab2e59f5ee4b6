/*
 * Robolectric tests, with native graphics so views really draw into bitmaps, for the sport
 * statistics page of UserExerciseActivity, plus package-wide helpers that StatRecordFragmentTest
 * also uses. played posts a course log, becomeMember signs in by SMS code and pays for a
 * membership, and nextStarted pops the application's next started intent. Each test launches a
 * guest, may seed server data, then builds the activity with open. The controller is kept so tests
 * can pause and resume it to make the page reload, or recreate it. sportFragment and chart walk
 * the fragment tree down to the week chart binding (page 0) and the month chart binding (page 1).
 */
package com.telsaza.yqtb.stat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.necer.calendar.WeekCalendar
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.user.UserExerciseActivity
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The user has trained: the server logged a play of that video for this many seconds. */
internal fun played(videoId: Int, seconds: Int) = runBlocking {
    // Each call adds one log. For example, played(1, 300) shows below as 5 minutes, 35 calories
    // and the name of video 1.
    NetworkApi.service.postCourseLog(mapOf("videoId" to videoId, "playTime" to seconds))
}

/** Signs in by SMS code and pays a monthly membership (the test's own markOrderPaid). */
internal fun becomeMember(phone: String) = runBlocking {
    NetworkApi.service.sendSms(mapOf("phone" to phone))
    // lastSmsCode is asked only after sendSms for the same phone.
    val code = TestBackend.server.lastSmsCode(phone)
    // The login token is saved before the order and profile calls that follow it.
    UserInfoManager.saveToken(NetworkApi.service.login(mapOf("loginType" to "phone", "phone" to mapOf("phone" to phone, "code" to code))).data!!.token)
    val order = NetworkApi.service.getVipOrder(mapOf("goodsId" to "1", "payType" to "weixin", "source" to "首页统计")).data!!
    // Nothing is actually paid: the test server marks the order paid directly. The refreshed user
    // info is then saved locally, so the app sees the membership.
    TestBackend.server.markOrderPaid(order.orderId)
    UserInfoManager.saveUserInfo(NetworkApi.service.getUserInfo().data)
}

/**
 * nextStartedActivity removes the intent it returns, so each call sees the next launch, or null
 * when none is queued.
 */
internal fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatSportFragmentTest {

    private lateinit var controller: ActivityController<UserExerciseActivity>
    /**
     * The activity is read through the controller each time, so after recreate this returns the
     * new instance.
     */
    private val activity get() = controller.get()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * StatSportFragment is looked for among the children of the activity's first fragment. single
     * fails if there are none or several.
     */
    private fun sportFragment() = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments
        .filterIsInstance<StatSportFragment>().single()
    /**
     * The index follows the order of the StatSportDataFragment children: the tests use 0 as the
     * week chart and 1 as the month chart.
     */
    private fun chart(page: Int) = sportFragment().childFragmentManager.fragments
        .filterIsInstance<StatSportDataFragment>()[page].mDatabind

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    private fun open() {
        controller = Robolectric.buildActivity(UserExerciseActivity::class.java).setup()
    }

    /**
     * A down and an up are sent at the same point and time, and the calendar acts on them as a tap
     * on that cell.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun mySportShowsTheDayTheWeekMarksAndTheCharts() {
        played(1, 300)
        open()
        // Nothing is checked until both the day total and the week chart data are present.
        TestBackend.idleUntil { text(R.id.sport_time_textView) == "5" && chart(0).sportLineChart.data != null }
        assertEquals("35", text(R.id.calories_textView))
        assertEquals("燃脂入门·尊巴热身", text(R.id.name_textView))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_sport_layout).visibility)

        // Today's cell carries the sport mark, the next day's does not.
        val calendar = activity.findViewById<WeekCalendar>(R.id.week_calendar)!!
        // The wait is for the painter's sportList, so the drawn bitmap reflects the loaded days.
        TestBackend.idleUntil { (calendar.calendarPainter as StatCalendarPainter).sportList != null }
        val bitmap = Bitmap.createBitmap(calendar.width, calendar.height, Bitmap.Config.ARGB_8888)
        calendar.draw(Canvas(bitmap))
        // The calendar has seven equal cells, and the mark is sampled at the cell's centre, 10 dp
        // below the vertical middle. For example, a 700 px wide calendar gives 100 px cells, and a
        // Wednesday (Joda dayOfWeek 3, index 2) is sampled at x = 250.
        val cell = calendar.width / 7
        val markY = calendar.height / 2 + activity.resources.displayMetrics.density * 10
        val today = LocalDate.now().dayOfWeek - 1
        assertEquals(Color.parseColor("#4CAF50"), bitmap.getPixel(today * cell + cell / 2, markY.toInt()))
        // The next day wraps from Sunday (index 6) to Monday (index 0), so the test holds on any
        // weekday.
        val other = (today + 1) % 7
        assertNotEquals(Color.parseColor("#4CAF50"), bitmap.getPixel(other * cell + cell / 2, markY.toInt()))

        // The week chart: one point a day, its average and totals.
        assertEquals(7, chart(0).sportLineChart.data.entryCount)
        // One 5-minute session gives an average of 5 minutes and totals of 1 session and 5
        // minutes.
        assertEquals("每次平均时长 5分钟", chart(0).averageTextView.text.toString())
        assertEquals("运动1次\n累计5分钟", chart(0).sportInfoTextView.text.toString())
        // next_imageView moves to page 1, the month chart, which has one entry per day of the
        // current month, for example 31 in March.
        activity.findViewById<View>(R.id.next_imageView).performClick()
        TestBackend.idleUntil { chart(1).sportLineChart.data != null }
        assertEquals("本月运动", text(R.id.sport_range_textView))
        assertEquals(LocalDate.now().dayOfMonth().maximumValue, chart(1).sportLineChart.data.entryCount)

        // Tapping another day of the week asks for that day.
        tap(calendar, other * cell + cell / 2f, calendar.height / 2f)
        // A day without logs shows the empty layout and 0 minutes.
        TestBackend.idleUntil { activity.findViewById<View>(R.id.empty_sport_layout).visibility == View.VISIBLE }
        assertEquals("0", text(R.id.sport_time_textView))
    }

    @Test
    fun chartsWithoutSportShowNoRecordAndKeepTheirDatesAsLabels() {
        // No play has been logged, so the week chart starts with no data and shows its no-data
        // text.
        open()
        TestBackend.idleUntil { chart(0).sportInfoTextView.text.isEmpty() }
        assertNull(chart(0).sportLineChart.data)
        assertEquals("暂无记录", chart(0).sportLineChart.noDataText)

        // After the play is logged, pause and resume make the page fetch again; this test relies
        // on that to fill the chart.
        played(2, 120)
        controller.pause().resume()
        TestBackend.idleUntil { chart(0).sportLineChart.data != null }
        // withDayOfWeek(1) is this week's Monday, which labels x = 0. x = 7 lies past the seven
        // days, and there the formatter returns the plain number, 7.0.
        val monday = LocalDate.now().withDayOfWeek(1)
        assertEquals(monday.toString("MM-dd"), chart(0).sportLineChart.xAxis.valueFormatter.getFormattedValue(0f))
        assertEquals("7.0", chart(0).sportLineChart.xAxis.valueFormatter.getFormattedValue(7f))
    }

    @Test
    fun bmiFromTheProfileHighlightsItsRange() {
        open()
        val ranges = activity.findViewById<LinearLayout>(R.id.bmi_type_layout)
        val theme = ColorUtils.getColor(com.normenex.common.R.color.theme_color)
        // The height is 170 cm for each weight. The expected value is the child index of the
        // highlighted range label, and only the odd children 1, 3, 5 and 7 are labels. For
        // example, 55 kg gives 55 / 2.89 ≈ 19.0, which is index 3.
        for ((weight, expected) in listOf(50f to 1, 55f to 3, 60f to 5, 75f to 7)) {
            runBlocking { UserInfoManager.saveUserInfo(NetworkApi.service.userEdit(mapOf("height" to 170, "weight" to weight)).data) }
            // Pause and resume make the page read the saved profile again.
            controller.pause().resume()
            // BMI is the weight divided by the height in metres squared, for example 60 / 2.89 ≈
            // 20.8.
            val bmi = weight / (1.7 * 1.7)
            assertEquals(String.format("%.1f", bmi), text(R.id.body_bmi_textView))
            for (i in 1..7 step 2) {
                assertEquals(i == expected, (ranges.getChildAt(i) as TextView).currentTextColor == theme)
            }
            val left = activity.findViewById<View>(R.id.left_space_view).layoutParams as LinearLayout.LayoutParams
            // The left spacer's layout weight equals the highlighted index, for example 7 for 75
            // kg.
            assertEquals(expected.toFloat(), left.weight)
        }
        // A weight of 0 gives no BMI, and the page shows 无数据.
        runBlocking { UserInfoManager.saveUserInfo(NetworkApi.service.userEdit(mapOf("weight" to 0)).data) }
        controller.pause().resume()
        assertEquals("无数据", text(R.id.body_bmi_textView))
    }

    @Test
    fun moreIsBehindThePaywallThenOpensRecentWorkouts() {
        open()
        // A guest who taps "more" gets a launch with the source 首页统计-运动 instead of the list.
        activity.findViewById<View>(R.id.more_video_textView).performClick()
        assertEquals("首页统计-运动", nextStarted()!!.getStringExtra("source"))

        // The same activity, not rebuilt, opens MoreSportListActivity once the user is a member,
        // so membership is checked at click time.
        becomeMember("13800000021")
        activity.findViewById<View>(R.id.more_video_textView).performClick()
        assertEquals(MoreSportListActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aRecreatedScreenHoldsOneStatisticsPage() {
        open()
        // recreate restores fragments from saved state, and the activity must not add a second
        // statistics page on top of the restored one.
        controller.recreate()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
