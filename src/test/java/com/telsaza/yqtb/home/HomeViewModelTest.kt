/*
 * Tests HomeViewModel.getUserInfo against the test backend as a guest. One test edits the server's
 * user and checks that it is saved locally and that MenstrualUtil's cycle is recomputed. The other
 * replaces the token and checks that the saved user is left untouched. The helper waits until the
 * view model's scope has no running child jobs, so the request and its handling are finished
 * before anything is asserted.
 */
package com.telsaza.yqtb.home

import androidx.lifecycle.viewModelScope
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = TestBackend.launchAsGuest().userId!!
    }

    private fun getUserInfo() = HomeViewModel().run {
        getUserInfo()
        // A finished request leaves no child jobs under viewModelScope, which is the only signal
        // the test waits on.
        TestBackend.idleUntil { viewModelScope.coroutineContext.job.children.none() }
    }

    @Test
    fun getUserInfoSavesTheServersUserAndRecomputesTheCycle() {
        runBlocking {
            // Calling userEdit directly changes only the server's copy; the local user reflects it
            // only after getUserInfo runs.
            NetworkApi.service.userEdit(mapOf("menstruationLastTime" to "2026-03-10", "menstruationAverageDay" to "5"))
        }
        getUserInfo()

        val user = UserInfoManager.getUserInfo()!!
        assertEquals(userId, user.userId)
        assertEquals("2026-03-10", user.menstruationLastTime)
        // MenstrualUtil.init ran again on the new user: a 5-day period ending 03-10 began 03-06.
        assertEquals(5, MenstrualUtil.continueDate)
        assertEquals("2026-03-06", MenstrualUtil.DEFAULT_DATE_FORMAT.format(MenstrualUtil.startDate!!))
    }

    @Test
    fun aRefusedReplyLeavesTheSavedUserAsItWas() {
        getUserInfo()
        val saved = UserInfoManager.getUserInfo()!!
        // A token the server doesn't recognise makes the next getUserInfo reply a refusal.
        UserInfoManager.saveToken("ended-token")

        getUserInfo()

        // assertSame demands the very same object, so the refused reply must not replace it even
        // with an equal copy.
        assertSame(saved, UserInfoManager.getUserInfo())
    }
}
