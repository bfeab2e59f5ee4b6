/*
 * Tests CompleteMenstrualDialog shown in a bare FragmentActivity. Dismissals are counted through
 * its dismissListener, and the user is read back from the server with a blocking service call.
 * "Cannot remember" must dismiss without storing a last-period date, while commit must store the
 * dialog's default choices. A refused commit and a commit while the user endpoint is dropped must
 * both leave the dialog open, and the dropped case also collects any crash raised meanwhile.
 */
package com.telsaza.yqtb.plan

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CompleteMenstrualDialogTest {

    /**
     * JUnit creates a new instance per test, so the count starts at 0 in each test and accumulates
     * across the shows within one test.
     */
    private var dismissed = 0

    private fun show(): CompleteMenstrualDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return CompleteMenstrualDialog().also {
            it.dismissListener = DialogInterface.OnDismissListener { dismissed++ }
            it.show(activity.supportFragmentManager, "complete")
            // Idling lets the dialog create its view before the tests call requireView.
            ShadowLooper.idleMainLooper()
        }
    }

    private fun user() = runBlocking { NetworkApi.service.getUserInfo() }.data!!

    @Test
    fun committingSendsTheChosenCycleAndCannotRememberSendsNothing() {
        TestBackend.launchAsGuest()
        show().requireView().findViewById<View>(R.id.cannot_remember_textView).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, dismissed)
        assertNull(user().menstruationLastTime)

        show().requireView().findViewById<View>(R.id.commit_textView).performClick()
        // The commit dismisses only after the server replies, so the test idles until the second
        // dismissal.
        TestBackend.idleUntil { dismissed == 2 }
        // The expected defaults are a last period one calendar month before today, a 5-day period
        // and a 31-day cycle.
        val monthAgo = TimeUtils.date2String(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time, "yyyy-MM-dd")
        val saved = user()
        assertEquals(listOf(monthAgo, "5", "31"), listOf(saved.menstruationLastTime, saved.menstruationAverageDay, saved.menstruationPeriodDay))
    }

    @Test
    fun aRefusedCommitKeepsTheDialogOpen() {
        TestBackend.launchAsGuest()
        runBlocking { NetworkApi.service.logout() } // the token ends, so the server refuses the edit
        val dialog = show()
        dialog.requireView().findViewById<View>(R.id.commit_textView).performClick()
        // Nothing changes when the dialog is meant to stay open, so there is no state to wait for;
        // instead the reply gets about a second (100 passes of 10 ms) before the checks.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(0, dismissed)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aCommitWithoutNetworkKeepsTheDialogOpenWithoutACrash() {
        TestBackend.launchAsGuest()
        // crashesWhileDropped runs the block while /api/user fails and returns the throwables it
        // caught, so an empty list means no crash.
        val crashes = TestBackend.crashesWhileDropped("/api/user") {
            show().requireView().findViewById<View>(R.id.commit_textView).performClick()
            repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(0, dismissed)
    }
}
