/*
 * Checks the recent workouts list. Ten logged plays must appear newest first. Scrolling to the
 * footer asks for a second page, which is empty, so loading stops. Tapping a row opens the course
 * player with only that entry queued.
 */
package com.telsaza.yqtb.stat

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.CoursePlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreSportListActivityTest {

    @Test
    fun recentWorkoutsPageTheLogsAndReplayATappedOne() {
        TestBackend.launchAsGuest()
        // The 3 ms pauses give each play its own time, so the newest, video 10, sorts first.
        for (videoId in 1..10) {
            played(videoId, 60)
            Thread.sleep(3)
        }
        val activity = Robolectric.buildActivity(MoreSportListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.record_recyclerView)
        val adapter = list.adapter as SportAdapter
        TestBackend.idleUntil { adapter.data.size == 10 }
        assertEquals("最近运动", activity.findViewById<TextView>(R.id.title_textView).text.toString())
        assertEquals(10, adapter.data.first().video.videoId)

        // Scrolling to the footer asks for page 2, which is empty: the list ends there.
        list.scrollToPosition(adapter.itemCount - 1)
        // Waits on the load-more status rather than a row count, since an empty page adds no rows
        // to wait for.
        TestBackend.idleUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(10, adapter.data.size)

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(CoursePlayerActivity::class.java.name, nextStarted()!!.component!!.className)
        // The player gets just the tapped entry at position 0, not the whole list.
        assertEquals(listOf(adapter.data.first()), CoursePlayerViewModel.courseList)
        assertEquals(0, CoursePlayerViewModel.position)
    }
}
