/*
 * Checks how MenstrualUtil classifies a day after init, against the test backend entered as a
 * guest. getTypeOfIndex gives a pair. As the cases show, its first number is the phase: 1 period,
 * 2 follicular, 3 the ovulation window, 5 the ovulation day, 4 luteal. Its second number is the
 * day's place within that stretch.
 */
package com.telsaza.yqtb.util

import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenstrualUtilTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
    }

    private fun typeOf(day: String) = MenstrualUtil.getTypeOfIndex(MenstrualUtil.DEFAULT_DATE_FORMAT.parse(day)!!)

    @Test
    fun withoutCycleDataEveryDayIsFollicular() {
        UserInfoManager.saveUserInfo(runBlocking { NetworkApi.service.getUserInfo() }.data!!)
        MenstrualUtil.init()
        assertTrue(MenstrualUtil.isInitFail())
        // The guest has no cycle data, so init reports failure, yet the day is still classed as
        // [2, 0].
        assertEquals(listOf(2, 0), typeOf("2026-03-01"))
    }

    @Test
    fun aCycleSplitsIntoPeriodFollicleOvulationAndLutealDaysAndRepeats() {
        // A 5-day period every 28 days, this one starting 03-01.
        UserInfoManager.saveUserInfo(runBlocking {
            NetworkApi.service.userEdit(mapOf("menstruationAverageDay" to "5", "menstruationPeriodDay" to "28"))
        }.data!!)
        UserInfoManager.saveMenstrualStartDate("2026-03-01")
        MenstrualUtil.init()
        assertFalse(MenstrualUtil.isInitFail())

        // Worked example with a period of 5 days and a cycle of 28 days starting 03-01. The period
        // is 03-01..03-05 and the follicular days are 03-06..03-09. The window is 03-10..03-19,
        // and its sixth day, 03-15, is 14 days before the next start on 03-29. The luteal days are
        // 03-20..03-28. 02-03 is two days into the period starting 02-01.
        val expected = mapOf(
            "2026-03-01" to listOf(1, 0), "2026-03-05" to listOf(1, 4),
            "2026-03-06" to listOf(2, 0), "2026-03-09" to listOf(2, 3),
            "2026-03-10" to listOf(3, 0), "2026-03-14" to listOf(3, 4),
            "2026-03-15" to listOf(5, 0), "2026-03-19" to listOf(3, 9),
            "2026-03-20" to listOf(4, 0), "2026-03-28" to listOf(4, 8),
            // predicted: the next period, the next ovulation day, and a period before the saved one
            "2026-03-29" to listOf(1, 0), "2026-04-12" to listOf(5, 0), "2026-02-03" to listOf(1, 2),
        )
        assertEquals(expected, expected.mapValues { typeOf(it.key) })
    }
}
