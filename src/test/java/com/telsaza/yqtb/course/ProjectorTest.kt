/*
 * Tests casting a course to a renderer on the local network. setUp loads course 1 into
 * ProjectorViewModel as the video to cast, onWifi fakes an active Wi-Fi connection, and castScreen
 * runs the search, taps the first renderer and opens the cast screen. The tests cover position and
 * volume control, polling that pauses while the cast screen is stopped, the search screen's
 * network listener, and the message shown off Wi-Fi. Virtual looper time drives the polling.
 */
package com.telsaza.yqtb.course

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.cast.dlna.dmc.DLNACastManager
import com.blankj.utilcode.util.NetworkUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProjectorTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        // Shared static field that the cast screens read; it must be set before any screen is
        // built.
        ProjectorViewModel.projectorVideo = CourseItemEntity(video = runBlocking { NetworkApi.service.getCourseDetail(1, "") }.data!!)
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Without this, the search reports no Wi-Fi, as offWifiTheSearchAsksForWifi checks.
     */
    private fun onWifi() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    /** Finds the renderer on Wi-Fi, casts to it and closes the search screen. */
    private fun castScreen(): ActivityController<ScreenProjectorActivity> {
        onWifi()
        val search = Robolectric.buildActivity(ProjectorSearchActivity::class.java).setup()
        // Idling lets the search find the renderer and fill the list.
        idleFor(0)
        val renders = search.get().findViewById<RecyclerView>(R.id.render_recyclerView)
        // Measuring and laying out by hand creates the first row's holder.
        renders.measure(0, 0); renders.layout(0, 0, 1080, 2000)
        renders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.projector_textView).performClick()
        val screen = Robolectric.buildActivity(ScreenProjectorActivity::class.java).setup()
        // The search screen is closed only after the cast screen is up.
        search.pause().stop().destroy()
        return screen
    }

    @Test
    fun castFindsTheRendererAndItsControlsMovePositionAndVolume() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val search = Robolectric.buildActivity(ProjectorSearchActivity::class.java).setup()
        idleFor(0)
        assertEquals("搜索完成", search.get().mDatabind.titleLayout.titleTextView.text)
        val renders = search.get().findViewById<RecyclerView>(R.id.render_recyclerView)
        renders.measure(0, 0); renders.layout(0, 0, 1080, 2000)
        val row = renders.findViewHolderForAdapterPosition(0)!!.itemView
        // The test environment is expected to offer a single renderer at row 0 with this name.
        assertEquals("本机投屏设备", row.findViewById<TextView>(R.id.name_textView).text)
        row.findViewById<TextView>(R.id.projector_textView).performClick()
        assertEquals(ScreenProjectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(ScreenProjectorActivity::class.java).setup()
        search.pause().stop().destroy()
        val b = screen.get().mDatabind
        // After 5 s of virtual time the bar reads 5, so it counts seconds.
        idleFor(5)
        assertEquals("燃脂入门·尊巴热身", b.titleTextView.text)
        assertEquals("训练中", b.playStateTextView.text)
        assertEquals(5, b.playProgressBar.progress)
        // The backend is expected to hold a record of video 1 with a play time of 300, the
        // course's full length.
        TestBackend.idleUntil {
            runBlocking { NetworkApi.service.getSportRecordList(1, 10) }.data!!.items.orEmpty().any { it.video.videoId == 1 && it.playTime == 300 }
        }
        b.forwardTextView.performClick()
        idleFor(1)
        assertEquals("训练中", b.playStateTextView.text)
        val reached = b.playProgressBar.progress
        // Forward is expected to jump about 10 s from roughly 5, landing at 15 or 16 depending on
        // where the tick falls.
        assertTrue(reached in 15..16)
        // The time text shows the same seconds, for example 00:15.
        assertEquals("00:$reached", b.currentTimeTextView.text)

        b.increaseImageView.performClick()
        idleFor(0)
        var volume = -1
        // Reads the volume back from the renderer; the callback runs on the looper, hence the idle
        // that follows.
        DLNACastManager.getInstance().getVolumeInfo(ProjectorViewModel.projectorDevice) { v, _ -> volume = v!! }
        idleFor(0)
        // The renderer holds a percentage, computed as progress × 100 / max in integer arithmetic;
        // for example, step 3 of max 10 sends 30.
        assertEquals(b.volumeProgressbar.progress * 100 / b.volumeProgressbar.max, volume)
        // The 3-second poll reads the percentage back as the step that was sent.
        val step = b.volumeProgressbar.progress
        idleFor(3)
        assertEquals(step, b.volumeProgressbar.progress)

        b.playImageView.performClick()
        idleFor(1)
        // Idling 1 s lets the pause take effect before the position is recorded.
        val paused = b.playProgressBar.progress
        idleFor(3)
        assertEquals("继续训练", b.playStateTextView.text)
        // While paused, 3 s of polling must leave the position unchanged.
        assertEquals(paused, b.playProgressBar.progress)
        screen.pause().stop().destroy()
    }

    @Test
    fun aStoppedCastScreenStopsPollingUntilItIsShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        val screen = castScreen()
        val b = screen.get().mDatabind
        idleFor(5)
        // Another screen keeps the cast service running.
        DLNACastManager.getInstance().bindCastService(app)
        // Stopping the screen must halt its polling, so the bar stays put through 5 s.
        screen.pause().stop()
        val stopped = b.playProgressBar.progress
        idleFor(5)
        assertEquals(stopped, b.playProgressBar.progress)
        screen.start().resume()
        idleFor(5)
        // Resuming the screen restarts the polling, and the position moves on.
        assertTrue(b.playProgressBar.progress > stopped)
        screen.pause().stop().destroy()
        // Releases the extra binding made above.
        DLNACastManager.getInstance().unbindCastService(app)
    }

    @Test
    fun aClosedSearchScreenNoLongerFollowsTheNetwork() {
        val search = Robolectric.buildActivity(ProjectorSearchActivity::class.java).setup()
        // The search screen registers itself for network changes while it is open.
        assertTrue(NetworkUtils.isRegisteredNetworkStatusChangedListener(search.get()))
        search.pause().stop().destroy()
        idleFor(0)
        // Destroying the screen must unregister it.
        assertFalse(NetworkUtils.isRegisteredNetworkStatusChangedListener(search.get()))
    }

    @Test
    fun offWifiTheSearchAsksForWifi() {
        val search = Robolectric.buildActivity(ProjectorSearchActivity::class.java).setup()
        // No Wi-Fi is faked here, and the default network is expected to be reported as mobile
        // data.
        assertEquals("未连接WiFi，请检查网络设置", search.get().mDatabind.titleLayout.titleTextView.text)
        assertEquals("当前是移动网络数据", search.get().mDatabind.networkInfoTextView.text)
        search.pause().stop().destroy()
    }
}
