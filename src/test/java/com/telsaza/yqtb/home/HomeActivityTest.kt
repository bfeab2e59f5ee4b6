/*
 * Checks HomeActivity's tab navigation, its user refresh on start and its handling of touches
 * outside a focused EditText. Each test logs in as a guest and keeps that user's id, so the
 * refreshed user can be matched against it. The first test clicks the tabs in the order 1, 2, 3, 0
 * and finds the visible page as the single unhidden fragment in the home view pager container. The
 * second test adds a 200 by 100 pixel EditText and dispatches ACTION_DOWN events through the
 * activity.
 */
package com.telsaza.yqtb.home

import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.getSystemService
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.activity.ActivityFragment
import com.telsaza.yqtb.exercise.ExerciseFragment
import com.telsaza.yqtb.plan.PlanFragment
import com.telsaza.yqtb.user.UserFragment
import com.telsaza.yqtb.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = TestBackend.launchAsGuest().userId!!
    }

    private fun open() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun opensOnThePlanTabRefreshesTheUserAndEachTabShowsItsPage() {
        val activity = open()
        // The refresh runs asynchronously, so the test idles until the locally saved user carries
        // the guest's id.
        TestBackend.idleUntil { UserInfoManager.getUserInfo()?.userId == userId }
        val tab = activity.mDatabind.homeTab
        // Switched-away pages stay attached but hidden, so the shown page is the only unhidden
        // fragment in the pager container.
        val shown = { activity.supportFragmentManager.fragments.single { !it.isHidden && it.id == R.id.home_viewPager } }
        assertEquals(0, tab.currentTab)
        assertTrue(shown() is PlanFragment)

        val pages = listOf(ExerciseFragment::class, ActivityFragment::class, UserFragment::class, PlanFragment::class)
        // Here i indexes pages while position picks the tab: tab 1 shows ExerciseFragment, 2
        // ActivityFragment, 3 UserFragment, and returning to 0 shows PlanFragment again.
        listOf(1, 2, 3, 0).forEachIndexed { i, position ->
            (tab.getChildAt(0) as ViewGroup).getChildAt(position).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(HomeActivity.TAB_TEXT[position], tab.getTitleView(position).text)
            assertTrue(pages[i].isInstance(shown()))
        }
        // The delayed check on start toasts nothing (AppUpdateUtilTest follows its dialog).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aTouchOutsideTheFocusedEditTextHidesTheKeyboardAndOneInsideKeepsIt() {
        val activity = open()
        val edit = EditText(activity)
        activity.addContentView(edit, ViewGroup.LayoutParams(200, 100))
        ShadowLooper.idleMainLooper()
        // The shadow makes edit the activity's current focus, and the touch handling checks the
        // touch point against that view.
        shadowOf(activity).setCurrentFocus(edit)
        val imm = activity.getSystemService<InputMethodManager>()!!
        imm.showSoftInput(edit, 0)
        val keyboard = shadowOf(imm)
        val at = IntArray(2).also { edit.getLocationOnScreen(it) }
        fun touch(x: Int, y: Int) =
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))

        // A point 50 pixels down lies inside the 100-pixel-tall field, so the keyboard stays up.
        // At 100 pixels the point sits on the bottom edge, which the test expects to count as
        // outside, so the keyboard hides.
        touch(at[0] + 100, at[1] + 50)
        assertTrue(keyboard.isSoftInputVisible)
        touch(at[0] + 100, at[1] + 100)
        assertFalse(keyboard.isSoftInputVisible)
    }
}
