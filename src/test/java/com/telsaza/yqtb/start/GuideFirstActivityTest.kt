/*
 * Walks the onboarding guide under Robolectric, answering pages through their views. The tests
 * check what GuideDataUtil stores, how going back and changing gender affect answers, and what the
 * guide starts when it ends. open writes the page list into the init config under
 * client.guide.diet before building GuideFirstActivity, so each test picks its pages. Helpers act
 * on the pager's current fragment and advance the main looper 500 ms after each step. Every test
 * must call open, since tearDown reads guide to destroy it and resets SplashViewModel's guide
 * flag.
 */
package com.telsaza.yqtb.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.start.diet.GuideDietPartFragment
import com.telsaza.yqtb.start.diet.GuideGenderFragment
import com.telsaza.yqtb.start.diet.GuideDietPlanActivity
import com.telsaza.yqtb.start.diet.PlanDietCreatingActivity
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideFirstActivityTest {
    /**
     * Set only by open; tearDown reads it, so a test that never calls open fails there.
     */
    private lateinit var guide: ActivityController<GuideFirstActivity>
    private val pager get() = guide.get().mDatabind.contentViewPager
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestBackend.launchAsGuest()
        GuideDataUtil.clear()
    }

    @After
    fun tearDown() {
        // Skips teardown when a test already destroyed the activity, as partsRedrawAfterClosing
        // does.
        if (!guide.get().isDestroyed) guide.pause().stop().destroy()
        SplashViewModel.clearGuide()
    }

    /** Opens the guide on the pages the init config names (the backend's list when none are given). */
    private fun open(vararg names: String) {
        if (names.isNotEmpty()) {
            val config = UserInfoManager.getInitConfig()!!
            // Map plus pair returns a new map with the key replaced, so the page list is
            // overridden while other keys, such as the animal flag, are kept.
            UserInfoManager.saveInitConfig(config.copy(config = config.config!! + ("client.guide.diet" to names.toList())))
        }
        guide = Robolectric.buildActivity(GuideFirstActivity::class.java).setup()
        idle()
    }

    /**
     * Advances the looper clock by 500 ms, running every post due by then, delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Looked up afresh from the adapter at the current item, so after the pager moves it returns
     * the new page; requireView throws if that fragment has no view yet.
     */
    private fun page() = (pager.adapter as GuideAdapter).getItem(pager.currentItem).requireView()

    private fun title() = guide.get().mDatabind.titleTextView.text.toString()

    private fun click(id: Int) {
        page().findViewById<View>(id).performClick()
        idle()
    }

    private fun tapRow(list: Int, position: Int) {
        page().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun back() {
        guide.get().onBackPressed()
        idle()
    }

    /**
     * True if this view or any descendant is selected, since rows may mark selection on an inner
     * child.
     */
    private fun View.anySelected(): Boolean =
        isSelected || this is ViewGroup && (0 until childCount).any { getChildAt(it).anySelected() }

    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById<T>(id)!!

    private fun pick(container: Int, vararg values: Int) {
        val wheels = dialogView<ViewGroup>(container)
        // Sets the i-th NumberPicker in the container to the i-th value, e.g. pick(time_picker,
        // 23, 5) sets wheels to 23 and 5, then confirms.
        values.forEachIndexed { i, v -> (wheels.getChildAt(i) as NumberPicker).value = v }
        dialogView<View>(R.id.confirm_button).performClick()
        idle()
    }

    @Test
    fun aNewUserAnswersEveryPageAndTheCreatedPlanShowsTheAnswers() {
        open()
        assertEquals("你的性别?", title())
        // Each answer moves the pager on, so every following call acts on a new page.
        click(R.id.female_layout)
        tapRow(R.id.question_recyclerView, 2)
        tapRow(R.id.guide_recyclerView, 1)
        assertEquals("您的身高是多少？", title())
        // Three taps accept the height, weight and target weight pages untouched, which store 159,
        // 55f and 50f.
        click(R.id.next_textView)
        click(R.id.next_textView)
        click(R.id.next_textView)
        tapRow(R.id.guide_recyclerView, 1)
        tapRow(R.id.guide_recyclerView, 0)
        // Parts are chosen by tapping a child of the parts view; child 2 stores one part, while
        // child 1 in another test stores all five.
        page().findViewById<ViewGroup>(R.id.body_partView).getChildAt(2).performClick()
        click(R.id.next_textView)
        tapRow(R.id.guide_recyclerView, 1)
        tapRow(R.id.question_recyclerView, 0)
        tapRow(R.id.question_recyclerView, 3)
        click(R.id.next_textView)
        assertEquals("你希望每次锻炼多久", title())
        tapRow(R.id.guide_recyclerView, 1)
        // Copied so the snapshot cannot change if the guide writes again.
        val answers = HashMap(GuideDataUtil.getData())
        assertEquals(2, answers["gender"])
        assertEquals("25-35", answers["age"])
        assertEquals(159, answers["height"])
        assertEquals(55f, answers["weight"])
        assertEquals(50f, answers["weightHope"])
        assertEquals(listOf("手臂"), answers["bodyPart"])
        assertEquals("zumba, latin", answers["danceStyle"])
        assertEquals(12, answers.size)

        val end = Robolectric.buildActivity(GuideEndActivity::class.java, app.nextStartedActivity).setup().get()
        end.findViewById<View>(R.id.next_textView).performClick()
        Robolectric.buildActivity(PlanDietCreatingActivity::class.java, app.nextStartedActivity).setup()
        // idle runs inside the condition so the creating page's delayed steps advance while
        // waiting for it to start the plan page.
        TestBackend.idleUntil { idle(); app.peekNextStartedActivity() != null }
        // Reads the user straight from the backend, proving the answers were saved there and not
        // only locally.
        val saved = runBlocking { NetworkApi.service.getUserInfo() }.data!!
        assertEquals(answers["weightHope"], saved.weightHope)
        assertEquals("纤美紧致", saved.bodilyHope)
        assertEquals(answers["weight"], UserInfoManager.getUserInfo()!!.weight)

        val plan = Robolectric.buildActivity(GuideDietPlanActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("纤美紧致", plan.mDatabind.purposeTextView.text)
        // Weights show as whole kilograms, e.g. 50f shows as 50kg.
        assertEquals("${saved.weightHope!!.toInt()}kg", plan.mDatabind.endWeightTextView.text)
        assertEquals("${saved.weight.toInt()}kg", plan.mDatabind.startWeightTextView.text)
        plan.mDatabind.nextTextView.performClick()
        val recharge = app.nextStartedActivity
        assertEquals("com.telsaza.yqtb.recharge.RechargeVipNewActivity", recharge.component!!.className)
        assertEquals("bootpage", recharge.getStringExtra("source"))
        assertTrue(SplashViewModel.isGuide())
    }

    @Test
    fun thePagesAreLoadedThroughTheAppsClassLoader() {
        open("GuideGender", "GuideDietPart")
        val loaded = mutableListOf<Class<*>>()
        val manager = guide.get().supportFragmentManager
        // Records each page class through the class loader the manager passes in, without
        // initializing it, then defers to the default factory.
        manager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                loaded.add(Class.forName(className, false, classLoader))
                return super.instantiate(classLoader, className)
            }
        }
        GuideViewModel().getDietFragments(manager)
        assertEquals(listOf(GuideGenderFragment::class.java, GuideDietPartFragment::class.java), loaded)
    }

    @Test
    fun anUnansweredPageIsRefusedWithItsTitle() {
        open("GuideGender", "GuideDietPart")
        click(R.id.female_layout)
        // Next with no part chosen toasts the page's title, stays on item 1 and starts nothing.
        click(R.id.next_textView)
        assertEquals("请选择你期望改善那些部位", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)
        assertEquals(1, pager.currentItem)
        assertEquals(null, app.nextStartedActivity)

        page().findViewById<ViewGroup>(R.id.body_partView).getChildAt(1).performClick()
        click(R.id.next_textView)
        assertEquals(listOf("全身", "手臂", "腰腹", "臀部", "腿部"), GuideDataUtil.get("bodyPart"))
        assertEquals(GuideEndActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** Selects a body part, closes the guide and tells whether the parts view still redraws. */
    private fun partsRedrawAfterClosing(): Boolean {
        open("GuideGender", "GuideDietPart")
        click(R.id.female_layout)
        val parts = page().findViewById<ViewGroup>(R.id.body_partView)
        parts.getChildAt(2).performClick()
        guide.pause().stop().destroy()
        // Cleared after the destroy, so only redraws during the next 500 ms count.
        shadowOf(parts).clearWasInvalidated()
        idle()
        return shadowOf(parts).wasInvalidated()
    }

    @Test
    fun theBodyPartsStopAnimatingOnceTheGuideCloses() {
        assertFalse(partsRedrawAfterClosing())
    }

    @Test
    fun theAnimalBodyPartsStopAnimatingOnceTheGuideCloses() {
        val config = UserInfoManager.getInitConfig()!!
        // Saved before open, which copies the current config and so keeps this flag.
        UserInfoManager.saveInitConfig(config.copy(config = config.config!! + ("client.guide.animal.enable" to true)))
        assertFalse(partsRedrawAfterClosing())
    }

    @Test
    fun aGenderChangeClearsTheLaterPages() {
        open("GuideGender", "GuideDancePurpose", "GuideBodily", "GuideBodilyHope")
        click(R.id.female_layout)
        // Each tap answers and moves on, so three taps reach the last page and three backs return
        // to gender.
        repeat(3) { tapRow(R.id.guide_recyclerView, 1) }
        repeat(3) { back() }
        // Male also moves forward, so one back is needed before switching to female.
        click(R.id.male_layout)
        back()
        click(R.id.female_layout)
        repeat(3) {
            val rows = page().findViewById<RecyclerView>(R.id.guide_recyclerView)
            // No row on any later page may be selected, showing the old answers were cleared; row
            // 0 is then tapped to move on.
            assertEquals(listOf(false, false, false), (0 until rows.adapter!!.itemCount).map {
                rows.findViewHolderForAdapterPosition(it)!!.itemView.anySelected()
            })
            tapRow(R.id.guide_recyclerView, 0)
        }
        assertEquals("纤美紧致", GuideDataUtil.get("bodilyHope"))
    }

    @Test
    fun goingBackToTheWeightKeepsItsAnswer() {
        open("GuideGender", "GuideWeight", "GuideWeightHope")
        click(R.id.female_layout)
        click(R.id.next_textView)
        // Next stores the shown weight; going back and forward again must store the same value.
        val weight = GuideDataUtil.get("weight") as Float
        back()
        click(R.id.next_textView)
        assertEquals(weight, GuideDataUtil.get("weight"))
        assertEquals("当前体重 ${weight.toInt()} kg", page().findViewById<TextView>(R.id.current_weight_textView).text.toString())
    }

    @Test
    fun theCycleAndTimetablePagesTakeTheirAnswersFromThePickers() {
        open("GuideGender", "GuideCycle", "GuideTimetable")
        click(R.id.male_layout)
        click(R.id.last_time_textView)
        assertEquals("请选择您上次月经时间", dialogView<TextView>(R.id.title_textView).text)
        // The first date wheel at 0 stores the date two months before today in %tF year-month-day
        // form.
        pick(R.id.date_picker, 0)
        click(R.id.average_textView)
        // Text picker value 6 stores 7 and 13 stores 28.
        pick(R.id.text_picker, 6)
        click(R.id.cycle_day_textView)
        pick(R.id.text_picker, 13)
        assertEquals("28天", page().findViewById<TextView>(R.id.cycle_day_textView).text)
        click(R.id.next_textView)
        val twoMonthsAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -2) }
        assertEquals(String.format("%tF", twoMonthsAgo), GuideDataUtil.get("menstruationLastTime"))
        assertEquals(7, GuideDataUtil.get("menstruationAverageDay"))
        assertEquals(28, GuideDataUtil.get("menstruationPeriodDay"))

        click(R.id.sleep_time_textView)
        // Hours 23 and minutes 5 store the zero-padded 23:05.
        pick(R.id.time_picker, 23, 5)
        click(R.id.next_textView)
        assertEquals("23:05", GuideDataUtil.get("sleepTime"))
    }
}
