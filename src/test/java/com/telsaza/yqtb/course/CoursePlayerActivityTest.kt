/*
 * Tests the course player against the test backend and the video library. Each test opens the
 * player through CoursePlayerActivity.openActivity with courses fetched from the backend, waits
 * for playback, and tears the player down afterwards. A system property fixes the video length so
 * that virtual looper time can run a course to its end, while the training timer needs wall-clock
 * time, which waitReal supplies. played and reportedSeconds read back what the app posted.
 */
package com.telsaza.yqtb.course

import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.exercise.ExerciseCompleteActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoursePlayerActivityTest {

    /**
     * Kept so that tearDown can stop and destroy the player; null if a test failed before opening
     * one.
     */
    private var controller: ActivityController<CoursePlayerActivity>? = null

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        // Every network video lasts as long as the first course says (300 s).
        System.setProperty("gsyvideoplayer.defaultDurationMs", "300000")
    }

    @After
    fun tearDown() {
        // Cleared so that later test classes see the library's own durations.
        System.clearProperty("gsyvideoplayer.defaultDurationMs")
        controller?.pause()?.stop()?.destroy()
    }

    private fun course(videoId: Int) = CourseItemEntity(video = runBlocking { NetworkApi.service.getCourseDetail(videoId, "") }.data!!)

    private fun open(position: Int, vararg videoIds: Int): CoursePlayerActivity {
        // buildActivity below gets no intent, so the player relies on what openActivity set up
        // just before.
        CoursePlayerActivity.openActivity(1, position, videoIds.map { course(it) })
        controller = Robolectric.buildActivity(CoursePlayerActivity::class.java).setup()
        // Opening counts as done only once the library reports playing and the button reads 暂停.
        return controller!!.get().also { a -> TestBackend.idleUntil { GSYVideoManager.instance().isPlaying && a.mDatabind.playTextView.text == "暂停" } }
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits real time (the trainer's timer runs on it) while the main looper keeps going. */
    private fun waitReal(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Polling through idleUntil keeps the main looper running while the wall clock advances.
        TestBackend.idleUntil { System.currentTimeMillis() >= end }
    }

    private fun played(videoId: Int) =
        runBlocking { NetworkApi.service.getSportRecordList(1, 10) }.data!!.items.orEmpty().find { it.video.videoId == videoId }

    private fun reportedSeconds() =
        TestBackend.server.events(UserInfoManager.getToken(), "plan.course.player.duration").map { it.asInt }

    /**
     * Consumes one recorded start; null when none is left.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun trainingTimesOnlyPlayingAndTheEndPostsItAndOpensTheCompletion() {
        val activity = open(0, 1)
        val b = activity.mDatabind
        // Waits until two seconds of training show before pausing.
        TestBackend.idleUntil { b.currentTimeTextView.text == "00:02" }
        b.playTextView.performClick()
        assertEquals("继续", b.playTextView.text)
        waitReal(1500)
        // 1.5 s of real time while paused must not advance the timer.
        assertEquals("00:02", b.currentTimeTextView.text)
        b.playTextView.performClick()
        assertEquals("暂停", b.playTextView.text)
        // Drains starts recorded so far, so the later check sees only the completion screen.
        nextStarted()

        // 301 s of virtual time passes the end of the 300 s video.
        idleFor(301)
        assertEquals("从头播放", b.playTextView.text)
        assertEquals("已完成100%，继续！", b.totalProgressTextView.text.toString())
        assertEquals(ExerciseCompleteActivity::class.java.name, nextStarted())
        // substring(3) takes the seconds from mm:ss; the backend record must hold the same play
        // time and be marked complete.
        val seconds = b.currentTimeTextView.text.substring(3).toInt()
        TestBackend.idleUntil { played(1)?.let { it.playTime == seconds && it.isComplete == 1 } == true }

        // The completion screen's back-home button is expected to lead to HomeActivity.
        Robolectric.buildActivity(ExerciseCompleteActivity::class.java).setup().get().mDatabind.backHomeTextView.performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    @Test
    fun backMidCourseAsksWhyAndExitFinishesTheTrainer() {
        val activity = open(0, 1)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        val reasons = dialog.findViewById<RecyclerView>(R.id.reason_recyclerView)
        // Measuring and laying out by hand creates the row holders that the lookups need.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 2000)
        assertEquals(5, reasons.adapter!!.itemCount)
        val first = reasons.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("难度太高", first.findViewById<TextView>(R.id.reason_textView).text)
        first.performClick()
        // Lets the posted selection update run before the holder is read again.
        idleFor(0)
        assertTrue(reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.reason_textView).isSelected)
        dialog.findViewById<TextView>(R.id.exit_textView).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moduleProgressCountsTheCoursesBeforeThisOne() {
        // 300 s + 480 s in the module; the second course at 90 s is 390 of 780.
        val b = open(1, 1, 2).mDatabind
        // Opening the second course shows 300 of 780, that is 38.46%, displayed as 38%.
        assertEquals("已完成38%，继续！", b.totalProgressTextView.text.toString())
        idleFor(90)
        // The bar counts seconds across the whole module: 300 + 90.
        assertEquals(390, b.totalProgress.progress)
        // 390 of 780 is exactly 50%.
        assertEquals("已完成50%，继续！", b.totalProgressTextView.text.toString())
    }

    @Test
    fun theEndOfACourseWithANextOnePostsItAndPlaysTheNext() {
        val b = open(0, 1, 2).mDatabind
        idleFor(301)
        // At the first course's end, the next course plays and the first is recorded complete.
        TestBackend.idleUntil { GSYVideoManager.instance().isPlaying && played(1)?.isComplete == 1 }
        assertEquals("暂停", b.playTextView.text)
    }

    @Test
    fun theEndOfACourseWithANextOneReportsTheSecondsItPlayed() {
        val b = open(0, 1, 2).mDatabind
        // Waiting for 00:01 means at least one second was played, so the first report is expected
        // to be at least 1.
        TestBackend.idleUntil { b.currentTimeTextView.text == "00:01" }
        idleFor(301)
        TestBackend.idleUntil { reportedSeconds().isNotEmpty() }
        assertTrue(reportedSeconds().first() >= 1)
    }

    @Test
    fun theEndOfTheLastCourseInTheListPostsItAndStops() {
        val b = open(0, 1, 2).mDatabind
        idleFor(301)
        // The first end moves to course 2, and the second end, below, has no course after it.
        TestBackend.idleUntil { GSYVideoManager.instance().isPlaying && played(1)?.isComplete == 1 }
        idleFor(301)
        TestBackend.idleUntil { played(2)?.isComplete == 1 }
        // After the last course, the button offers to replay from the start.
        assertEquals("从头播放", b.playTextView.text)
    }
}
