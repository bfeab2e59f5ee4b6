/*
 * Tests PlanMenstrualActivity with its PlanMenstrualFragment and PlanSymptomFragment pages, plus
 * the memo and analysis screens they open, against the test backend as a guest with Realm
 * initialised. saveCycle fixes a 7-day period and a 30-day cycle on the server, stores the user
 * and an optional start date locally, and reruns MenstrualUtil.init before each screen opens. open
 * goes through PlanMenstrualActivity.openActivity to get the real intent and keeps the controller
 * for tearDown. settle waits until the activity's and fragments' view models have no running jobs,
 * then runs 400 ms of the main looper, so saves reach the server before record reads the day back.
 */
package com.telsaza.yqtb.plan

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.necer.utils.CalendarUtil
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.analyse.NormalRecordActivity
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.UserInfoManager
import io.realm.Realm
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlanMenstrualActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        // Realm is initialised with the application before any screen is built.
        Realm.init(app)
    }

    private fun saveCycle(start: LocalDate?) {
        // userEdit returns the updated user, and saving that reply keeps the local copy equal to
        // the server's.
        UserInfoManager.saveUserInfo(runBlocking {
            NetworkApi.service.userEdit(mapOf("menstruationAverageDay" to "7", "menstruationPeriodDay" to "30"))
        }.data!!)
        // A null start stores no start date, so today is not predicted as a period day.
        start?.let { UserInfoManager.saveMenstrualStartDate(it.toString()) }
        MenstrualUtil.init()
    }

    /**
     * Returns the server's record for the day, or null when the day has none.
     */
    private fun record(day: LocalDate = today) = runBlocking { NetworkApi.service.getRecordByDay(day.toString()) }.data

    private fun settle(vararg activities: PlanMenstrualActivity) {
        TestBackend.idleUntil {
            // Collects each activity's own view model and those of its BaseFragment pages, since
            // saves can run in any of them.
            activities.flatMap { a ->
                listOf(a.mViewModel) + a.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*, *>>().map { it.mViewModel }
            }.all { it.viewModelScope.coroutineContext.job.children.none() }
        }
        // Once the jobs end, 400 ms of main-looper time lets the UI work they posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Holds every controller a test builds, including the memo and analysis screens, so tearDown
     * can destroy them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Every screen is closed after its test, so none keeps hearing the next test's events. */
    @After
    fun tearDown() = opened.forEach { it.destroy() }

    private fun open(): PlanMenstrualActivity {
        // openActivity starts the screen through the application, and the queued intent is then
        // built by Robolectric.
        PlanMenstrualActivity.openActivity(today.toString())
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PlanMenstrualActivity::class.java, intent).also { opened += it }
            .setup().visible().get().also { settle(it) }
    }

    private val PlanMenstrualActivity.menstrual get() = supportFragmentManager.fragments.filterIsInstance<PlanMenstrualFragment>().single()
    private val PlanMenstrualActivity.symptom get() = supportFragmentManager.fragments.filterIsInstance<PlanSymptomFragment>().single()

    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        // Twenty milliseconds of looper time lets the list lay out the scrolled-to row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickDialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun aDaysPeriodAndItsDetailsAreSavedAndShownAgain() {
        // Without a start date, today is outside any period, so the switch starts off.
        saveCycle(null)
        val activity = open()
        val m = activity.menstrual.mDatabind
        assertFalse(m.menstrualSwitchButton.isChecked)
        assertEquals("姨妈走了", m.menstrualStateTextView.text)

        // Turning the switch on makes today the stored period start.
        m.menstrualSwitchButton.performClick()
        settle(activity)
        assertEquals("姨妈来了", m.menstrualStateTextView.text)
        assertEquals(today.toDate(), UserInfoManager.getMenstrualStartDate())
        // Child item 2 of group 0 and child item 0 of group 3 are the choices read back below as
        // "量多" and "轻微".
        m.menstrualInfoRecyclerView.item(0).findViewById<RecyclerView>(R.id.menstrual_info_child_recyclerView).item(2).performClick()
        m.menstrualInfoRecyclerView.item(3).findViewById<RecyclerView>(R.id.menstrual_info_child_recyclerView).item(0).performClick()
        settle(activity)
        m.ovulationSwitchButton.performClick()
        m.roommateSwitchButton.performClick()
        m.folateSwitchButton.performClick()
        // The temperature is saved when the field loses focus, so the text is set between gaining
        // and clearing focus.
        m.temperatureEditText.requestFocus()
        m.temperatureEditText.setText("36.8")
        m.temperatureEditText.clearFocus()
        settle(activity)

        val saved = record()!!
        assertEquals(1, saved.menstrualState)
        assertEquals("量多", saved.menstrualInfo?.blood)
        assertEquals("轻微", saved.menstrualInfo?.dysmenorrhea)
        assertEquals(listOf(1, 1, 1), listOf(saved.menstrualOvulationState, saved.menstrualRoommateState, saved.menstrualFolateState))
        assertEquals("36.8", saved.menstrualTemperature)

        // A second screen for the same day must show everything from the saved record.
        val again = open()
        val r = again.menstrual.mDatabind
        assertTrue(r.menstrualSwitchButton.isChecked && r.ovulationSwitchButton.isChecked && r.roommateSwitchButton.isChecked && r.folateSwitchButton.isChecked)
        assertEquals("36.8", r.temperatureEditText.text.toString())
        // This collects the selected contents of each of the four groups, in order.
        val selected = again.menstrual.menstrualInfoAdapter.data.map { g -> g.infoList.filter { it.selected }.map { it.content } }
        assertEquals(listOf(listOf("量多"), emptyList(), emptyList(), listOf("轻微")), selected)
        // The month's records reach the calendar's painter, which marks the recorded 同房 day.
        val painter = again.mDatabind.miui9Calendar.calendarPainter as QQLovePainter
        assertEquals(listOf(today.toString()), painter.recordList!!.filter { it.menstrualRoommateState == 1 }.map { it.day })
    }

    @Test
    fun afterARecreationOneOfEachPageShowsAndTheTabsSwitchThem() {
        saveCycle(null)
        open()
        // recreate rebuilds the activity; single() then fails unless exactly one of each page
        // fragment exists.
        val recreated = opened.last().recreate().get() as PlanMenstrualActivity
        settle(recreated)
        // The symptom tab hides the menstrual page and shows the symptom page.
        recreated.mDatabind.symptomRadioButton.performClick()
        settle(recreated)
        assertTrue(recreated.menstrual.isHidden)
        assertFalse(recreated.symptom.isHidden)
    }

    @Test
    fun endingAPeriodOfThreeDaysOrLessAsksFirst() {
        // A start two days ago makes today the third day of the predicted period.
        saveCycle(today.minusDays(2))
        val activity = open()
        val m = activity.menstrual.mDatabind
        // A predicted period day without a record is recorded as one.
        assertTrue(m.menstrualSwitchButton.isChecked)
        assertEquals(1, record()!!.menstrualState)

        // Ending a period of three days or fewer asks for confirmation first; the negative button
        // keeps the switch on and the record at 1.
        m.menstrualSwitchButton.performClick()
        assertEquals("数据异常，当前月经期过短，是否确认更改", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_message).text)
        clickDialogButton(R.id.message_negative)
        settle(activity)
        assertTrue(m.menstrualSwitchButton.isChecked)
        assertEquals(1, record()!!.menstrualState)

        m.menstrualSwitchButton.performClick()
        // The positive button ends the period today. The server's average length becomes "2" for a
        // period that started two days earlier.
        clickDialogButton(R.id.message_positive)
        settle(activity)
        assertEquals("姨妈走了", m.menstrualStateTextView.text)
        assertEquals(0, record()!!.menstrualState)
        assertEquals("2", runBlocking { NetworkApi.service.getUserInfo() }.data!!.menstruationAverageDay)
    }

    @Test
    fun aFutureDayShowsItsPredictionAndTakesNoRecord() {
        // A start tomorrow makes tomorrow a predicted period day.
        saveCycle(today.plusDays(1))
        val activity = open()
        val calendar = activity.mDatabind.miui9Calendar
        // The tap point is computed from the Monday-first month grid: index i falls in column i %
        // 7 and row i / 7, with rows 50 dp tall. For example, i = 10 gives column 3 and row 1, so
        // x = 3.5 * width / 7 and y = 1.5 * 50 * density.
        val dates = CalendarUtil.getMonthCalendar(today, CalendarUtil.MONDAY)
        val i = dates.indexOf(today.plusDays(1))
        val x = (i % 7 + 0.5f) * calendar.width / 7f
        val y = (i / 7 + 0.5f) * 50 * app.resources.displayMetrics.density
        // A down followed by an up 10 ms later at the same point makes a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        settle(activity)

        val texts = listOf(R.id.title_textView, R.id.subtitle_textView).map { activity.mDatabind.scrollContentLayout.findViewById<TextView>(it).text }
        assertEquals(listOf("推算当日处于月经期", "无法记录未来的日子"), texts)
        // Records still go to the last day that can be recorded.
        assertEquals(today.toString(), activity.menstrual.dateText)
        // Tomorrow must not get a record.
        assertEquals(null, record(today.plusDays(1)))
    }

    @Test
    fun aDaysSymptomsMoodWeightDischargeAndMemoAreSavedAndShownAgain() {
        saveCycle(null)
        val activity = open()
        activity.mDatabind.symptomRadioButton.performClick()
        settle(activity)
        val s = activity.symptom.mDatabind
        // Emotion items 0 and 6, pressure item 1 and symptom item 9 are the choices read back as
        // "焦虑", "愉快", "轻度压力" and "头疼".
        s.emotionRecyclerView.item(0).performClick()
        s.emotionRecyclerView.item(6).performClick()
        s.pressureRecyclerView.item(1).performClick()
        s.symptomRecyclerView.item(9).performClick()
        s.weightEditText.requestFocus()
        s.weightEditText.setText("52.5")
        s.weightEditText.clearFocus()
        s.leucorrheaLayout.performClick()
        settle(activity)
        // The discharge picker is a child fragment tagged "leucorrhea", and its item 4 is read
        // back as "蛋清状".
        val dialog = activity.symptom.childFragmentManager.findFragmentByTag("leucorrhea") as LeucorrheaPickDialog
        dialog.requireDialog().findViewById<RecyclerView>(R.id.leucorrhea_recyclerView).item(4).performClick()
        s.memoLayout.performClick()
        // The memo screen is built from the intent that the memo layout started.
        val memo = Robolectric.buildActivity(PlanMemoActivity::class.java, shadowOf(app).nextStartedActivity).also { opened += it }.setup().get()
        memo.mDatabind.memoEditText.setText("多喝水")
        memo.mDatabind.titleLayout.functionTextView.performClick()
        // The function text saves the memo and finishes the screen, so the test waits for it to
        // finish before settling the calendar.
        TestBackend.idleUntil { memo.isFinishing }
        settle(activity)

        val saved = record()!!
        assertEquals(listOf(listOf("焦虑", "愉快"), listOf("轻度压力"), listOf("头疼")), listOf(saved.symptomEmotion, saved.symptomPressure, saved.symptom))
        assertEquals(listOf("52.5", "蛋清状", "多喝水"), listOf(saved.weight, saved.leucorrhea, saved.memo))
        // Saving the memo reloads the day, so the memo opens again with its new text.
        s.memoLayout.performClick()
        assertEquals("多喝水", shadowOf(app).nextStartedActivity.getStringExtra("memo"))

        val again = open().symptom
        // The new screen opens on the menstrual page, so the symptom tab is clicked first.
        again.activity!!.findViewById<View>(R.id.symptom_radioButton).performClick()
        settle(again.activity as PlanMenstrualActivity)
        val shown = listOf(again.emotionAdapter, again.pressureAdapter, again.symptomAdapter).map { a -> a.data.filter { it.selected }.map { it.name } }
        assertEquals(listOf(listOf("焦虑", "愉快"), listOf("轻度压力"), listOf("头疼")), shown)
        assertEquals("52.5", again.mDatabind.weightEditText.text.toString())
        assertEquals("蛋清状", again.mDatabind.leucorrheaTextView.text)
    }

    @Test
    fun theAnalysisPagesListTheRecordedValues() {
        // A start today puts today in the period, which the analysis page reports as "月经期".
        saveCycle(today)
        runBlocking {
            // Yesterday gets a temperature and a weight, while today gets a temperature and the
            // folate flag.
            NetworkApi.service.updateRecord(today.minusDays(1).toString(), mapOf("menstrualTemperature" to "36.6", "weight" to "50.5"))
            NetworkApi.service.updateRecord(today.toString(), mapOf("menstrualTemperature" to "36.9", "menstrualFolateState" to 1))
        }
        val calendar = open()
        lateinit var page: android.app.Activity
        // Clicks link to open an analysis page, built from the started class name and kept in
        // page, then follows its function text to NormalRecordActivity. It then returns each row's
        // date and temperature_textView text once recordResult arrives.
        fun rowsFrom(link: View): List<String> {
            link.performClick()
            page = Robolectric.buildActivity(Class.forName(shadowOf(app).nextStartedActivity.component!!.className) as Class<android.app.Activity>)
                .also { opened += it }.setup().get()
            page.findViewById<View>(R.id.function_textView).performClick()
            val list = Robolectric.buildActivity(NormalRecordActivity::class.java, shadowOf(app).nextStartedActivity)
                .also { opened += it }.setup().visible().get()
            TestBackend.idleUntil { list.mViewModel.recordResult.value != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val rv = list.mDatabind.recordRecyclerView
            return (0 until rv.adapter!!.itemCount).map { i ->
                listOf(R.id.date_textView, R.id.temperature_textView).joinToString(" ") { rv.item(i).findViewById<TextView>(it).text }
            }
        }
        val m = calendar.menstrual.mDatabind
        val y = today.minusDays(1)
        // Rows come newest first. The folate page shows 1 and 0 in the same text view, and only
        // yesterday appears in the weight list because today has no weight.
        assertEquals(listOf("$today 36.9", "$y 36.6"), rowsFrom(m.temperatureAnalyseTextView))
        assertEquals("月经期", page.findViewById<TextView>(R.id.period_type_textView).text)
        assertEquals(listOf("$today 1", "$y 0"), rowsFrom(m.folateLayout))
        assertEquals(listOf("$y 50.5"), rowsFrom(calendar.symptom.mDatabind.weightAnalyseImageView))
    }
}
