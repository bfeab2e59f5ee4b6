/*
 * Checks PlanQuestionDialog in the start and diet packages, hosted by a bare FragmentActivity. Its
 * buttons, found by the R ids, must pass the clicked view to the listener, and after recreation
 * neither dialog may come back. The diet dialog shares the simple name, hence the import alias.
 */
package com.telsaza.yqtb.start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.telsaza.yqtb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.telsaza.yqtb.start.diet.PlanQuestionDialog as DietPlanQuestionDialog

@RunWith(RobolectricTestRunner::class)
class PlanQuestionDialogTest {

    @Test
    fun buttonsFoundByCheckedInIdsReachTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        // Recording the clicked ids lets the test check which buttons fired and in what order.
        val dialog = PlanQuestionDialog { clicked.add(it.id) }
        dialog.show(activity.supportFragmentManager, "question")
        ShadowLooper.idleMainLooper()

        // The resource apk keeps the checked-in R ids, so the code's lookups find their views.
        assertEquals("positive_textView", activity.resources.getResourceEntryName(R.id.positive_textView))
        val positive = dialog.requireDialog().findViewById<TextView>(R.id.positive_textView)
        val negative = dialog.requireDialog().findViewById<View>(R.id.negative_textView)
        assertNotNull(positive)
        negative.performClick()
        positive.performClick()
        assertEquals(listOf(R.id.negative_textView, R.id.positive_textView), clicked)
    }

    @Test
    fun aDialogShowingOnRotationClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PlanQuestionDialog {}.show(controller.get().supportFragmentManager, "question")
        DietPlanQuestionDialog {}.show(controller.get().supportFragmentManager, "diet")
        ShadowLooper.idleMainLooper()

        // After recreate neither tag is found, so both dialogs were dropped rather than restored.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("question"))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("diet"))
    }
}
