/*
 * Checks, under Robolectric and against the test backend entered as a guest, that UserViewModel
 * reports the outcome of profile edits and avatar uploads through updateInfoResult. Each case
 * starts the call, idles the backend until that LiveData holds a value, then checks whether the
 * value is a Success.
 */
package com.telsaza.yqtb.user

import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.entity.UserInfoEntity
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {

    /**
     * Built on first use, which comes after setUp has entered the backend as a guest.
     */
    private val viewModel by lazy { UserViewModel() }

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    private fun update(edit: Map<String, Any>): ResultState<UserInfoEntity> {
        // Cleared first, so the wait below cannot be met by a value an earlier update left behind.
        viewModel.updateInfoResult.value = null
        viewModel.updateUserInfo(edit)
        TestBackend.idleUntil { viewModel.updateInfoResult.value != null }
        return viewModel.updateInfoResult.value!!
    }

    @Test
    fun updateUserInfoPostsTheEditedUserOrTheRefusal() {
        val accepted = update(mapOf("name" to "小林"))
        assertEquals("小林", (accepted as ResultState.Success).data.name)

        assertFalse(update(mapOf("height" to "很高")) is ResultState.Success)
    }

    @Test
    fun anUploadThatCannotBeSentReachesUpdateInfoResultAsAnError() {
        viewModel.uploadAvatar("/no/such/avatar.png")
        TestBackend.idleUntil { viewModel.updateInfoResult.value != null }

        assertFalse(viewModel.updateInfoResult.value is ResultState.Success)
        // The loading shown for the upload is gone again.
        assertEquals(null, viewModel.loadingChange.value)
    }
}
