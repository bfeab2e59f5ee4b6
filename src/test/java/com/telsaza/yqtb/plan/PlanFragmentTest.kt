/*
 * Tests PlanFragment as the home screen's first tab. It covers the plan names and day courses from
 * the backend, the start buttons and the gate they open, plan switching through TextPickerDialog,
 * the done-today and huawei-channel cases, the offline retry, an empty plan list and
 * PlanPagerSnapHelper. The helpers open the home screen as visible, wait for a plan's courses by
 * their first id, and reach a day row through the outer stage list and its inner course list.
 * frame advances the main looper by 50 ms so that posted layout work runs.
 */
package com.telsaza.yqtb.plan

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.CoursePlayerViewModel
import com.telsaza.yqtb.dialog.TextPickerDialog
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.runBlocking
import me.hgj.jetpackmvvm.network.manager.NetState
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlanFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // CHANNEL is shared global state, and one test sets it to "huawei"; resetting it here
        // keeps that value from leaking into later tests.
        NetworkApi.CHANNEL = ""
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The home screen opens on the plan tab. */
    private fun open(): PlanFragment {
        // visible() attaches the window, so the RecyclerViews get a size and lay out their rows.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        frame()
        return home.supportFragmentManager.fragments.filterIsInstance<PlanFragment>().single()
    }

    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The tab opened by a guest with no network. */
    private fun openOffline(): PlanFragment {
        TestBackend.launchAsGuest()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        return open()
    }

    private fun PlanFragment.loaded(planId: Int) = apply {
        // A plan counts as loaded when its first course's id is planId * 100 + 1, matching the
        // backend data: 101 for plan 1 and 201 for plan 2.
        TestBackend.idleUntil { mViewModel.planCourseList.value?.firstOrNull()?.courseList?.first()?.id == planId * 100 + 1 }
        frame()
    }

    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        frame()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The start button of each day row, in order: its text, or null while hidden. */
    private fun PlanFragment.startButtons() = (0 until 2).flatMap { stage ->
        val days = mDatabind.courseRecyclerView.item(stage).findViewById<RecyclerView>(R.id.course_recyclerView)
        (0 until 3).map { days.item(it).findViewById<TextView>(R.id.start_textView).takeIf { v -> v.visibility == View.VISIBLE }?.text?.toString() }
    }

    /**
     * Gives the day row at position day inside the stage row at position stage.
     */
    private fun PlanFragment.dayRow(stage: Int, day: Int) =
        mDatabind.courseRecyclerView.item(stage).findViewById<RecyclerView>(R.id.course_recyclerView).item(day)

    @Test
    fun thePlanTabListsPlansAndDayCoursesAndStartsBehindTheGate() {
        TestBackend.launchAsGuest()
        val tab = open().loaded(1)
        assertEquals("21天舞蹈燃脂计划", tab.mDatabind.planTextView.text)
        // Across two stages of three days, only the first day shows a start button, reading
        // "开始训练"; the other five are hidden.
        assertEquals(listOf("开始训练", null, null, null, null, null), tab.startButtons())

        tab.dayRow(0, 0).findViewById<View>(R.id.start_textView).performClick()
        // A first start doesn't open the player; it opens another screen, tagged with source
        // "home.plan".
        val gate = shadowOf(app).nextStartedActivity
        assertEquals("home.plan", gate.getStringExtra("source"))

        tab.mDatabind.planTextView.performClick()
        val picker = ShadowDialog.getLatestDialog() as TextPickerDialog
        (picker.findViewById<ViewGroup>(R.id.text_picker).getChildAt(0) as NumberPicker).value = 1
        picker.findViewById<View>(R.id.confirm_button).performClick()
        tab.loaded(2)
        assertEquals("舞蹈入门计划", tab.mDatabind.planTextView.text)

        tab.mDatabind.functionTextView.performClick()
        // The function text opens a screen carrying today's date as the "dateText" extra.
        assertEquals(LocalDate.now().toString(), shadowOf(app).nextStartedActivity.getStringExtra("dateText"))
    }

    @Test
    fun aCourseDoneTodayOffersToContinueAndReplaysWithoutTheGate() {
        TestBackend.launchAsGuest()
        // Logging a playTime of 100000 for course 101 counts as finishing it today, which changes
        // the button to "继续训练".
        runBlocking { NetworkApi.service.postCourseLog(mapOf("module" to 1, "videoId" to 1, "courseId" to 101, "playTime" to 100000)) }
        val tab = open().loaded(1)
        assertEquals(listOf("继续训练", null, null, null, null, null), tab.startButtons())
        // Clicking the row of a course finished today starts the player directly.
        // CoursePlayerViewModel.courseList is left holding only course 101.
        tab.dayRow(0, 0).performClick()
        assertEquals(CoursePlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf(101), CoursePlayerViewModel.courseList.map { it.id })
    }

    @Test
    fun onHuaweiANonMemberTriesTheExperienceCourse() {
        // The channel is set before launch so that the fragment sees "huawei" as it loads.
        NetworkApi.CHANNEL = "huawei"
        TestBackend.launchAsGuest()
        val tab = open().loaded(1)
        assertEquals("免费体验", tab.startButtons()[0])
        tab.dayRow(0, 0).findViewById<View>(R.id.start_textView).performClick()
        // Starting the experience course waits on the backend, so the test idles until an activity
        // is queued.
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CoursePlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf(1), CoursePlayerViewModel.courseList.map { it.video.videoId })
    }

    @Test
    fun withoutNetworkTheTabOffersARetry() {
        // The current network is kept so it can be restored before the retry.
        val online = connectivity.activeNetworkInfo
        val tab = openOffline()
        // The offline error view lives inside the course list, and its retry text is found there.
        val retry = tab.mDatabind.courseRecyclerView.findViewById<View>(R.id.retry_textView)
        // With nothing loaded, the title keeps "我的计划".
        assertEquals("我的计划", tab.mDatabind.planTextView.text)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        retry.performClick()
        tab.loaded(1)
        assertEquals("21天舞蹈燃脂计划", tab.mDatabind.planTextView.text)
    }

    @Test
    fun theRetryShowsAgainEachTimeTheNetworkDrops() {
        val tab = openOffline()
        val error = tab.mDatabind.courseRecyclerView.findViewById<View>(R.id.retry_textView).parent as View
        // Calling onNetworkStateChanged directly toggles the error view, the retry's parent:
        // connected hides it and disconnected shows it again.
        tab.onNetworkStateChanged(NetState(true))
        assertEquals(View.GONE, error.visibility)
        tab.onNetworkStateChanged(NetState(false))
        assertEquals(View.VISIBLE, error.visibility)
    }

    @Test
    fun anEmptyPlanListLeavesTheTabWithoutAPlan() {
        val tab = openOffline()
        // Posting an empty list straight into planListResult must leave the title unchanged.
        tab.mViewModel.planListResult.value = emptyList()
        assertEquals("我的计划", tab.mDatabind.planTextView.text)
    }

    @Test
    fun pagingPastTheCapSnapsToTheViewAtAdapterPosition7() {
        // The test uses a plain activity holding 20 items of 100 pixels in a 400-pixel horizontal
        // list, so four items fit and scrolling puts position 7 at the start.
        // PlanPagerSnapHelper's findSnapView is expected to pick that item.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 20
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(400, 100))
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(7, 0)
        frame()
        val layout = list.layoutManager!!
        assertEquals(7, layout.getPosition(PlanPagerSnapHelper().findSnapView(layout)!!))
    }
}
