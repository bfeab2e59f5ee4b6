/*
 * Checks what UserInfoManager derives from a saved user: the cycle start, the cycle lengths, the
 * VIP role and the login state. The backend is entered as a guest. saveServerUser edits the user
 * on the server when asked, fetches the user back and saves it locally, so every assertion reads a
 * user shaped by the server.
 */
package com.telsaza.yqtb.util

import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoManagerTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    /** The user as the server holds it after edit, saved as the app saves it. */
    private fun saveServerUser(edit: Map<String, Any> = emptyMap()): UserInfoEntity = runBlocking {
        // With an empty edit the userEdit call is skipped, and the user is fetched as it stands.
        if (edit.isNotEmpty()) NetworkApi.service.userEdit(edit)
        NetworkApi.service.getUserInfo().data!!
    }.also { UserInfoManager.saveUserInfo(it) }

    private fun startDate() = UserInfoManager.getMenstrualStartDate()?.let { MenstrualUtil.DEFAULT_DATE_FORMAT.format(it) }

    @Test
    fun menstrualStartCountsBackFromTheServersLastDayUnlessOneWasSavedHere() {
        saveServerUser()
        assertNull(startDate())

        saveServerUser(mapOf("menstruationLastTime" to "2026-03-10", "menstruationAverageDay" to "5"))
        // Worked example: a last day of 03-10 and an average of 5 days count back 4 days to 03-06,
        // with the last day as the fifth.
        assertEquals("2026-03-06", startDate())

        UserInfoManager.saveMenstrualStartDate("2026-03-01")
        // A start saved locally wins over the one derived from the server.
        assertEquals("2026-03-01", startDate())
    }

    @Test
    fun cycleLengthsFallBackWhenTheServerHasNoneOrANegativeOne() {
        saveServerUser()
        // With no lengths on the server, the fallbacks are a 7-day period and a 30-day cycle.
        assertEquals(7, UserInfoManager.getMenstrualContinueDate())
        assertEquals(30, UserInfoManager.getMenstrualPeriodDate())

        saveServerUser(mapOf("menstruationAverageDay" to "-2", "menstruationPeriodDay" to "28"))
        assertEquals(7, UserInfoManager.getMenstrualContinueDate())
        assertEquals(28, UserInfoManager.getMenstrualPeriodDate())
        saveServerUser(mapOf("menstruationAverageDay" to "0"))
        // Zero does not fall back like -2 does; it is returned as 0.
        assertEquals(0, UserInfoManager.getMenstrualContinueDate())
    }

    @Test
    fun vipRoleFollowsWhatThePaidOrderBought() {
        saveServerUser()
        assertEquals(VipRole.非会员, UserInfoManager.getVipRole())
        assertFalse(UserInfoManager.isVip())

        fun buy(goodsId: String) = runBlocking {
            val order = NetworkApi.service.getVipOrder(mapOf("goodsId" to goodsId, "payType" to "weixin")).data!!
            // The paid order changes the local role only after the next saveServerUser.
            assertTrue(TestBackend.server.markOrderPaid(order.orderId))
        }
        buy("1")
        saveServerUser()
        assertEquals(VipRole.普通会员, UserInfoManager.getVipRole())
        assertTrue(UserInfoManager.isVip())
        buy("3")
        saveServerUser()
        assertEquals(VipRole.终身会员, UserInfoManager.getVipRole())
    }

    @Test
    fun loggedInNeedsASavedUserWhoIsNotAGuest() {
        assertFalse(UserInfoManager.isLogin())
        saveServerUser()
        // A saved guest user alone does not count as logged in.
        assertFalse(UserInfoManager.isLogin())

        val phone = "13800001234"
        val login = runBlocking {
            NetworkApi.service.sendSms(mapOf("phone" to phone))
            // The code sent by sendSms is read back from the test server to complete the phone
            // login.
            val code = TestBackend.server.lastSmsCode(phone)
            NetworkApi.service.login(mapOf("loginType" to "phone", "phone" to mapOf("phone" to phone, "code" to code)))
        }.data!!
        UserInfoManager.saveToken(login.token)
        UserInfoManager.saveUserInfo(login.userInfo)
        assertTrue(UserInfoManager.isLogin())
    }
}
