/*
 * Drives the exercise tab and the difficulty list screen under Robolectric against the test
 * backend, with each test starting as a guest. The tab test reaches ExerciseFragment through
 * HomeActivity's tab bar and waits for six rows. It then clicks a level row and a video inside a
 * category row, and checks the intent each click started. The difficulty tests build
 * ExerciseDifficultyListActivity with a level extra and page through its adapter until load-more
 * reports End. They use the server's drop switch to force a failed page and its retry. The helpers
 * row and assertOpensDetail share the application's started-activity queue, so each check consumes
 * the intent it asserts on.
 */
package com.telsaza.yqtb.exercise

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.course.CourseDetailActivity
import com.telsaza.yqtb.entity.ExerciseDifficultEntity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.util.MenstrualUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExerciseFragmentTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    /**
     * nextStartedActivity takes the intent off the shadow application's queue, so each call
     * returns the next activity started, never the same one twice.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun row(list: RecyclerView, position: Int): android.view.View {
        // Scrolling and then idling the main looper lets the RecyclerView lay the row out; without
        // the idle the view holder may not exist yet and the !! below would throw.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun assertOpensDetail(videoId: Int) = started().run {
        assertEquals(CourseDetailActivity::class.java.name, component!!.className)
        assertEquals(videoId, getIntExtra("videoId", 0))
        // The detail screen must receive today's date in MenstrualUtil.DEFAULT_DATE_FORMAT, so
        // this check assumes the click and the assertion fall on the same day.
        assertEquals(TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT), getStringExtra("date"))
    }

    @Test
    fun theTabListsTheLevelsAndTheBackendsCategoriesAndOpensTheirScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.mDatabind.homeTab.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<ExerciseFragment>().single()
        val list = fragment.mDatabind.exerciseRecyclerView
        // The positions used below depend on the backend filling the list with exactly six rows:
        // the level row at 1 and the "舞蹈流派" category at 4.
        TestBackend.idleUntil { list.adapter!!.itemCount == 6 }

        row(list, 1).performClick()
        // The level row passes its ExerciseDifficultEntity as a serializable extra, which is
        // compared by equality with level 2.
        assertEquals(ExerciseDifficultEntity(2, "进阶"), started().getSerializableExtra("difficultyLevel"))

        val category = row(list, 4)
        assertEquals("舞蹈流派", category.findViewById<TextView>(R.id.title_textView).text)
        assertEquals("拉丁 | 爵士 | 街舞", category.findViewById<TextView>(R.id.labels_textView).text.toString())
        val videos = category.findViewById<RecyclerView>(R.id.course_recyclerView)
        assertTrue(videos.adapter is ExerciseCourseSmallAdapter)
        // The nested video list only lays out its children after another pass of the main looper.
        ShadowLooper.idleMainLooper()
        videos.getChildAt(1).performClick()
        // The second video of this category carries videoId 5 in the backend data.
        assertOpensDetail(5)
    }

    @Test
    fun aDifficultyListPagesInMoreUntilAnEmptyPageEndsItAndAVideoOpensItsDetail() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExerciseDifficultyListActivity::class.java)
            .putExtra("difficultyLevel", ExerciseDifficultEntity(1, "零基础"))
        val activity = Robolectric.buildActivity(ExerciseDifficultyListActivity::class.java, intent).setup().get()
        val list = activity.mDatabind.difficultyRecyclerView
        val adapter = list.adapter as DifficultyAdapter
        assertEquals("零基础", activity.mDatabind.titleLayout.titleTextView.text)
        // The first page holds ten items.
        TestBackend.idleUntil { adapter.data.size == 10 }

        // Each pass scrolls to the last item, which triggers the adapter's load-more, until the
        // module reports End after an empty page; in between, one more item arrives, giving
        // eleven.
        TestBackend.idleUntil {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        assertEquals(11, adapter.data.size)

        // Position 10 is the single item that came from the second page.
        row(list, 10).performClick()
        assertOpensDetail(adapter.data[10].video.videoId)
    }

    @Test
    fun aFailedLoadMoreFailsTheFooterAndItsRetryAsksForThatPageAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExerciseDifficultyListActivity::class.java)
            .putExtra("difficultyLevel", ExerciseDifficultEntity(1, "零基础"))
        val list = Robolectric.buildActivity(ExerciseDifficultyListActivity::class.java, intent).setup().get().mDatabind.difficultyRecyclerView
        val adapter = list.adapter as DifficultyAdapter
        TestBackend.idleUntil { adapter.data.size == 10 }

        // With drop set to true, the server fails requests to the level endpoint, so the next
        // load-more ends in Fail.
        TestBackend.server.drop("/api/qqlove/course/level", true)
        TestBackend.idleUntil {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail
        }
        // Serving the endpoint again before the click lets the retry succeed. The footer is the
        // last adapter item, and clicking it in the Fail state asks for the same page again.
        TestBackend.server.drop("/api/qqlove/course/level", false)
        row(list, adapter.itemCount - 1).performClick()
        TestBackend.idleUntil {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        // Eleven items means the failed attempt appended nothing and the retried page was added
        // once.
        assertEquals(11, adapter.data.size)
    }

    @Test
    fun withoutItsLevelTheDifficultyListCloses() {
        // Without the difficultyLevel extra, the activity finishes itself during setup.
        val activity = Robolectric.buildActivity(ExerciseDifficultyListActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
