/*
 * Robolectric tests for the menstrual record statistics inside UserExerciseActivity. Before each
 * test a guest is launched and two consecutive days of menstrual records, yesterday and today, are
 * written straight to the server through NetworkApi, so the screen has a two-day cycle to chart.
 * openRecords builds the activity, switches to the menstrual tab and waits until the blood summary
 * has loaded. One test first makes the guest a member with becomeMember and checks the charts, the
 * history list and the emotion and pressure summaries. The other stays a non-member and checks the
 * overlay and where a click on it leads.
 */
package com.telsaza.yqtb.stat

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.user.UserExerciseActivity
import com.telsaza.yqtb.view.MenstrualCharacterRecordChartView
import com.telsaza.yqtb.view.MenstrualColorRecordChartView
import com.telsaza.yqtb.view.MenstrualRecordChartView
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatRecordFragmentTest {

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        val today = LocalDate.now()
        runBlocking {
            // Yesterday is written first with values that differ from today's, so today becomes
            // cycle day 2 and the history list has two distinct rows.
            NetworkApi.service.updateRecord(today.minusDays(1).toString(), mapOf("menstrualState" to 1,
                "menstrualInfo" to mapOf("blood" to "量多", "color" to "鲜红色", "character" to "血块", "dysmenorrhea" to "中等")))
            // Today carries the values the assertions expect, plus two emotions and one pressure
            // entry. These give the pie chart its 50% calm share (one of two) and the pressure
            // summary its 100% share (one of one).
            NetworkApi.service.updateRecord(today.toString(), mapOf("menstrualState" to 1,
                "menstrualInfo" to mapOf("blood" to "正常", "color" to "暗红色", "character" to "水状", "dysmenorrhea" to "轻微"),
                "symptomEmotion" to listOf("平静", "焦虑"), "symptomPressure" to listOf("轻松")))
        }
    }

    /**
     * The menstrual radio button must be clicked to show the record section. The wait is on the
     * blood text containing the prefix the assertions check, and the final idle runs work posted
     * after the data arrived, before anything is asserted.
     */
    private fun openRecords(): UserExerciseActivity {
        val activity = Robolectric.buildActivity(UserExerciseActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.menstrual_radioButton).performClick()
        TestBackend.idleUntil { activity.findViewById<TextView>(R.id.blood_record_textView).text.contains("您记录了") }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun recordStatisticsShowTheRecordedCycleForAMember() {
        // Membership is bought before openRecords, so this screen starts out as a member's; the
        // non-member test below is the contrast.
        becomeMember("13800000031")
        val activity = openRecords()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Today is the second consecutive recorded day, so both texts read day 2 with today's
        // values.
        assertEquals("周期第2天，您记录了：正常", text(R.id.blood_record_textView))
        assertEquals("周期第2天，您记录了：暗红色", text(R.id.color_record_textView))
        val blood = activity.findViewById<MenstrualRecordChartView>(R.id.blood_record_chartView)
        assertTrue(blood.dataList[1] > 0f && blood.dataList[2] > 0f)
        assertEquals("第2天用户记录对比（采集数据样本10万+）", blood.tips)
        // The colour marker sits on 暗红色, the character marker on 水状.
        assertEquals(2, activity.findViewById<MenstrualColorRecordChartView>(R.id.color_record_chartView).userRecordIndex)
        assertEquals(0, activity.findViewById<MenstrualCharacterRecordChartView>(R.id.character_record_chartView).userRecordIndex)
        // The history lists each day, a colour in its own colour.
        val colors = activity.findViewById<RecyclerView>(R.id.color_record_recyclerView)
        // Position 1 is today's row, so yesterday comes first in the list. The view holder exists
        // only once the RecyclerView has laid out, which is why openRecords idles the looper.
        val darkRed = colors.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.value_textView)
        assertEquals("暗红色", darkRed.text.toString())
        // The row's text colour must equal the 深红色 constant from MenstrualColorRecordChartView.
        assertEquals(MenstrualColorRecordChartView.深红色, darkRed.currentTextColor)
        // Emotions: one calm of two counted.
        assertEquals("您记录2天\n有50%时间处于平静", activity.findViewById<com.github.mikephil.charting.charts.PieChart>(R.id.emotion_pieChart).centerText.toString())
        // Both recorded days are counted, but only today has a pressure entry, so 轻松 is all of it.
        assertEquals("您共记录\n2天\n压力占比：轻松\n100%", text(R.id.record_info_textView))

        val content = activity.findViewById<LinearLayout>(R.id.content_layout)
        // A member sees no foreground overlay on any child of content_layout, and a click on the
        // layout starts nothing.
        for (i in 0 until content.childCount) assertNull(content.getChildAt(i).foreground)
        content.performClick()
        // nextStarted pops from the application's queue of started intents, so null means this
        // click launched nothing.
        assertNull(nextStarted())
    }

    @Test
    fun withPayOnANonMemberSeesTheOverlayThatLeadsToRecharge() {
        // There is no becomeMember here, so the guest from setUp stays a non-member.
        val activity = openRecords()
        val content = activity.findViewById<LinearLayout>(R.id.content_layout)
        for (i in 0 until content.childCount) assertNotNull(content.getChildAt(i).foreground)
        content.performClick()
        // The started intent carries a source extra that names this section.
        assertEquals("首页统计-记录", nextStarted()!!.getStringExtra("source"))
    }
}
