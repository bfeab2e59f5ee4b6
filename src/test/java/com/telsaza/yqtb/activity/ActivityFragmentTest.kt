/*
 * UI tests of the activity tab against the test backend. Each test starts as a fresh guest, opens
 * the tab from HomeActivity and waits for four rows. The helper row scrolls to a position and
 * idles the looper so that its holder exists, and titles reads each row's title through it.
 * started pops the next recorded activity start, so each call consumes one intent in order.
 */
package com.telsaza.yqtb.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.CourseDetailActivity
import com.telsaza.yqtb.entity.ActivityEntity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.util.MenstrualUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityFragmentTest {

    @Before
    fun setUp() {
        // Clears the saved user state and fetches a guest config, so every test starts from the
        // same backend data.
        TestBackend.launchAsGuest()
    }

    /**
     * Removes and returns the oldest recorded start; null when none is left, which the callers'
     * later dereferences would turn into a failure.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Idling lets the scroll lay out the row; without it the holder can be null and the !!
        // throws.
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.title_textView).text.toString() }

    private fun openTab(): RecyclerView {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.mDatabind.homeTab.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<ActivityFragment>().single()
        val list = fragment.mDatabind.exerciseRecyclerView
        // Rows arrive from the backend off the main thread, so the test polls until all four are
        // present.
        TestBackend.idleUntil { list.adapter!!.itemCount == 4 }
        return list
    }

    @Test
    fun theTabWalksDownFromACampaignToAVideosDetail() {
        val list = openTab()

        // The second row's more link is expected to open ActivityListActivity titled with that
        // campaign's name.
        row(list, 1).findViewById<View>(R.id.more_textView).performClick()
        val children = Robolectric.buildActivity(ActivityListActivity::class.java, started()).setup().get()
        assertEquals("舞蹈流派专区", children.mDatabind.titleLayout.titleTextView.text)
        val grid = children.mDatabind.listRecyclerView
        TestBackend.idleUntil { grid.adapter!!.itemCount == 3 }
        assertEquals(listOf("拉丁舞", "爵士舞", "街舞"), titles(grid))

        row(grid, 0).performClick()
        val videos = Robolectric.buildActivity(ActivityVideoListActivity::class.java, started()).setup().get()
        assertEquals("拉丁舞", videos.mDatabind.titleLayout.titleTextView.text)
        val videoList = videos.mDatabind.difficultyRecyclerView
        TestBackend.idleUntil { videoList.adapter!!.itemCount == 2 }
        assertEquals(listOf("拉丁舞·恰恰基础", "拉丁舞·伦巴进阶"), titles(videoList))

        row(videoList, 1).performClick()
        started().run {
            assertEquals(CourseDetailActivity::class.java.name, component!!.className)
            // The detail screen is expected to receive the chosen row's video id and today's date
            // in MenstrualUtil's default format.
            assertEquals(8, getIntExtra("videoId", 0))
            assertEquals(TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT), getStringExtra("date"))
        }
    }

    @Test
    fun eachShowStyleGetsItsRowLayoutAndCoversAndStyleThreeRowsOpenTheirVideos() {
        val list = openTab()
        // View types are layout ids; the second and third rows share item_home_activity_two, and
        // the third is the one carrying a nested list.
        assertEquals(
            listOf(R.layout.item_home_activity_one, R.layout.item_home_activity_two, R.layout.item_home_activity_two, R.layout.item_home_activity_four),
            (0..3).map { list.adapter!!.getItemViewType(it) }
        )
        row(list, 0).findViewById<View>(R.id.cover_imageView).performClick()
        // Tapping a cover starts a screen with the activity's name and id as extras.
        assertEquals("七天燃脂挑战" to 1, started().run { getStringExtra("activityName") to getIntExtra("activityId", 0) })

        val styleThree = row(list, 2).findViewById<RecyclerView>(R.id.activity_recyclerView)!!
        assertEquals(listOf("腰腹塑形", "拉伸放松"), titles(styleThree))
        row(styleThree, 1).performClick()
        assertEquals("拉伸放松" to 32, started().run { getStringExtra("activityName") to getIntExtra("activityId", 0) })
    }

    @Test
    fun anActivityOfAnotherShowStyleIsAnEmptyRow() {
        val list = openTab()
        val adapter = list.adapter as ActivityAdapter
        // Appends a fifth entry that the test name describes as having another show style, then
        // builds and binds its row by hand.
        adapter.addData(ActivityEntity(99, "新专区", null, 5, null))
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(4))
        adapter.bindViewHolder(holder, 4)
        // The row is expected to have no children, or else not to be a ViewGroup at all.
        assertEquals(0, (holder.itemView as? ViewGroup)?.childCount ?: 0)
    }
}
