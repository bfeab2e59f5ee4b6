/*
 * Shows one day's menstrual and symptom records under a calendar that folds between week and month
 * views. The starting date comes from the intent extra or today, and each tap on a past or current
 * day stores the date, hands it to both fragments through setDateText and asks the view model for
 * that day's record. A tap on a future day shows a placeholder instead. The view model's two
 * results come back through observers: the day record goes to both fragments, and the month's
 * range records go to the calendar painter. EventBus is registered in initView and unregistered in
 * onDestroy, so other screens can trigger a reload or a redraw.
 */
package com.telsaza.yqtb.plan

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityPlanMenstrualBinding
import com.telsaza.yqtb.databinding.LayoutEmptyFutureBinding
import com.telsaza.yqtb.util.CalendarRefreshEvent
import com.telsaza.yqtb.util.MenstrualUtil
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.LocalDate

class PlanMenstrualActivity : BaseActivity<PlanMenstrualViewModel, ActivityPlanMenstrualBinding>() {

    // 当前日期 比如 2022-02-22
    private var dateText = ""

    // 记录月经的Fragment
    private lateinit var planMenstrualFragment: PlanMenstrualFragment

    // 记录症状的Fragment
    private lateinit var planSymptomFragment: PlanSymptomFragment
    /**
     * Kept so that a state change can cancel a rotation that is still running before starting the
     * opposite one.
     */
    var animator: ObjectAnimator? = null
    /**
     * Inflated only on the first future date; after that it is shown or hidden, never added twice.
     */
    private val emptyBinding by lazy { LayoutEmptyFutureBinding.inflate(layoutInflater) }

    /**
     * Either fragment may not be assigned yet, so the isInitialized checks skip it; reading an
     * unassigned lateinit field would throw.
     */
    private fun setDateText(dateText: String) {
        this.dateText = dateText
        if (this::planMenstrualFragment.isInitialized) {
            planMenstrualFragment.dateText = dateText
        }
        if (this::planSymptomFragment.isInitialized) {
            planSymptomFragment.dateText = dateText
        }
    }

    override fun onBeforeInit() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun createObserver() {
        // Only Success reaches the fragments; loading and error states are dropped. The guards
        // keep a result that arrives before the fragments are assigned from throwing.
        mViewModel.dayRecordResult.observe(this) {
            when(it) {
                is ResultState.Success -> {
                    if (this::planMenstrualFragment.isInitialized) {
                        planMenstrualFragment.updateRecord(it.data)
                    }
                    if (this::planSymptomFragment.isInitialized) {
                        planSymptomFragment.updateRecord(it.data)
                    }
                }
                else -> {}
            }
        }
        mViewModel.rangeRecordListResult.observe(this) {
            when(it) {
                is ResultState.Success -> {
                    // Hands the range records to the painter and redraws the calendar.
                    (mDatabind.miui9Calendar.calendarPainter as QQLovePainter).recordList = it.data
                    mDatabind.miui9Calendar.notifyCalendar()
                }
                else -> {}
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Falls back to today in the same pattern. For example, "2022-02-22" gives the title
        // "2月22日" below.
        dateText = intent?.getStringExtra(KEY_DATE) ?: TimeUtils.getNowString(safeDateFormat)
        // Neither fragment is assigned yet, so this only stores the date; it is pushed to the
        // fragments once they are created.
        setDateText(dateText)
        mDatabind.dateTextView.text =
            TimeUtils.date2String(TimeUtils.string2Date(dateText, safeDateFormat), titleSafeDateFormat)

        // The range observer casts the painter to QQLovePainter, so any other painter set here
        // would make that cast fail.
        mDatabind.miui9Calendar.calendarPainter = QQLovePainter()

        mDatabind.expandImageView.setOnClickListener {
            // The arrow toggles the calendar; the rotation itself happens in the state listener
            // below, not here.
            if (mDatabind.miui9Calendar.calendarState == CalendarState.WEEK) {
                mDatabind.miui9Calendar.toMonth()
            } else {
                mDatabind.miui9Calendar.toWeek()
            }
        }

        // WEEK rotates the arrow from 180° back to 0° and MONTH from 0° to 180°, each over 300 ms.
        mDatabind.miui9Calendar.setOnCalendarStateChangedListener { calendarState ->
            animator?.cancel()
            when (calendarState) {
                CalendarState.WEEK -> {
                    down()
                }
                CalendarState.MONTH -> {
                    up()
                }
                else -> {}
            }
        }

        mDatabind.miui9Calendar.setOnCalendarChangedListener { _, year, month, date, behavior ->
            if (null != date) {
                // For example, 5 March gives "3月5日". Future dates change the title as well.
                mDatabind.dateTextView.text = "${date.monthOfYear}月${date.dayOfMonth}日"
                // A future day loads nothing, and dateText keeps the last past or current day that
                // was chosen.
                if (QQLovePainter.isAfterToday(date)) {
                    showFutureEmptyLayout(date)
                } else {
                    hideFutureEmptyLayout()
                    // Zero-pads month and day: 2022, 3, 5 becomes "2022-03-05".
                    setDateText(String.format("%d-%02d-%02d", date.year,date.monthOfYear, date.dayOfMonth))
                    mViewModel.getDayRecord(dateText)
                }
            }

            // 日历切换页面时，通知当前页面变化，更新当前页面数据
            if (behavior == DateChangeBehavior.PAGE || behavior == DateChangeBehavior.INITIALIZE) {
                // Range records load on the first page and whenever the calendar moves to another
                // page, for the year and month being shown.
                mViewModel.getRangeRecord(year, month)
            }
        }

        // After a recreation the system has restored both fragments; they are taken back, not added
        // again.
        planMenstrualFragment = supportFragmentManager.fragments.filterIsInstance<PlanMenstrualFragment>().firstOrNull() ?: PlanMenstrualFragment()
        planSymptomFragment = supportFragmentManager.fragments.filterIsInstance<PlanSymptomFragment>().firstOrNull() ?: PlanSymptomFragment()

        planMenstrualFragment.dateText = dateText
        planSymptomFragment.dateText = dateText

        // Runs only on first creation. Both fragments share one container, and the symptom one
        // starts hidden, so the menstrual view shows first.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.plan_content_layout, planMenstrualFragment)
            add(R.id.plan_content_layout, planSymptomFragment)
            hide(planSymptomFragment)
            commit()
        }
        // Switching hides one fragment and shows the other rather than replacing it, so both keep
        // their views and state.
        mDatabind.menstrualRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.menstrual_radioButton) {
                supportFragmentManager.beginTransaction().apply {
                    hide(planSymptomFragment)
                    show(planMenstrualFragment)
                    commit()
                }
            } else if (checkedId == R.id.symptom_radioButton) {
                supportFragmentManager.beginTransaction().apply {
                    hide(planMenstrualFragment)
                    show(planSymptomFragment)
                    commit()
                }
            }
        }
        // Loads the record for the starting date; the calendar listener loads it again when a day
        // is selected.
        mViewModel.getDayRecord(dateText)
    }

    /**
     * 箭头向上
     */
    private fun up() {
        animator = ObjectAnimator.ofFloat(mDatabind.expandImageView, "rotation", 0f, 180f)
        animator?.duration = 300
        animator?.interpolator = LinearInterpolator()
        // The pivot is set on every run because the view's size is known only after layout; before
        // that it would be 0.
        mDatabind.expandImageView.pivotX = mDatabind.expandImageView.width.toFloat() / 2
        mDatabind.expandImageView.pivotY = mDatabind.expandImageView.height.toFloat() / 2
        animator?.start()
    }

    /**
     * 箭头向下
     */
    private fun down() {
        animator = ObjectAnimator.ofFloat(mDatabind.expandImageView, "rotation", 180f, 0f)
        animator?.duration = 300
        animator?.interpolator = LinearInterpolator()
        mDatabind.expandImageView.pivotX = mDatabind.expandImageView.width.toFloat() / 2
        mDatabind.expandImageView.pivotY = mDatabind.expandImageView.height.toFloat() / 2
        animator?.start()
    }

    /**
     * On the first call the placeholder is added to fill scrollContentLayout; later calls only
     * make it visible again.
     */
    private fun showFutureEmptyLayout(localDate: LocalDate) {
        if (emptyBinding.root.parent != null) {
            emptyBinding.root.visibility = View.VISIBLE
        } else {
            mDatabind.scrollContentLayout.addView(emptyBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val tipText = getTipText(localDate)
        emptyBinding.titleTextView.text = tipText[0]
        emptyBinding.subtitleTextView.text = tipText[1]
    }

    /**
     * Does nothing if the placeholder was never added.
     */
    private fun hideFutureEmptyLayout() {
        if (emptyBinding.root.parent != null) {
            emptyBinding.root.visibility = View.GONE
        }
    }

    /**
     * Returns two lines. The first depends on the first value from MenstrualUtil.getTypeOfIndex: 3
     * gives the ovulation-phase text, and any value outside 1–5 gives an empty string. The second
     * always says the future cannot be recorded.
     */
    private fun getTipText(localDate: LocalDate): List<String> {
        val date = localDate.toDate()
        val list = MenstrualUtil.getTypeOfIndex(date)
        val tipText = mutableListOf<String>()
        when(list[0]) {
            1 -> tipText.add("推算当日处于月经期")
            2 -> tipText.add("推算当日处于怀孕几率上升期")
            3 -> tipText.add("推算当日处于排卵期")
            4 -> tipText.add("推算当日处于怀孕几率下降期")
            5 -> tipText.add("推算当日处于排卵日")
            else -> tipText.add("")
        }
        tipText.add("无法记录未来的日子")
        return tipText
    }

    @Subscribe
    fun onRefresh(event: MenstrualRefreshEvent) {
        // Reloads the record for the last past or current day that was selected, not for a future
        // day that may be on screen.
        mViewModel.getDayRecord(dateText)
    }

    /** The period dates were worked out again (MenstrualUtil.init): the calendar redraws its marks. */
    @Subscribe
    fun onCalendarRefresh(event: CalendarRefreshEvent) {
        mDatabind.miui9Calendar.notifyCalendar()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The same key is written by openActivity and read in initView.
         */
        private const val KEY_DATE = "dateText"
        private val safeDateFormat = MenstrualUtil.DEFAULT_DATE_FORMAT
        private val titleSafeDateFormat = TimeUtils.getSafeDateFormat("M月d日")
        /**
         * @param dateText 比如 2022-02-02
         */
        fun openActivity(dateText: String) {
            // Starts the screen from any context that ActivityUtils resolves. The date should use
            // the pattern initView parses, or the title conversion will not match.
            ActivityUtils.startActivity(bundleOf(KEY_DATE to dateText), PlanMenstrualActivity::class.java)
        }
    }
}
