/*
 * Shows the sport statistics screen: a week calendar that selects a day, that day's workout
 * summary and suggested video, a pager of week, month and three-month data pages, and a BMI scale.
 * Calendar date changes drive SportViewModel requests. createObserver watches both LiveData
 * results: one fills the summary card, and the other feeds the calendar painter's marked days. The
 * pager's title and arrows follow the selected page, limited to indices 0 to 2. The BMI scale is
 * rebuilt from the stored user profile each time the fragment is refreshed.
 */
package com.telsaza.yqtb.stat

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.necer.enumeration.DateChangeBehavior
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.base.YicFragmentAdapter
import com.telsaza.yqtb.base.getFragment
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.databinding.FragmentStatSportBinding
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZWebImage
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class StatSportFragment : BaseFragment<SportViewModel, FragmentStatSportBinding>() {

    // 1周，2月，3三月
    @QueryType
    var queryType = SportViewModel.TYPE_WEEK

    /**
     * Passed as the first argument to CoursePlayerActivity.openActivity when the day's video is
     * opened; nothing in this class changes it.
     */
    private var module = 1

    /**
     * One shared painter: the calendar draws through it, and each daySportResult replaces its
     * sportList before the redraw.
     */
    private val statCalendarPainter by lazy { StatCalendarPainter() }

    override fun createObserver() {
        mViewModel.sportInfoResult.observe(this) { entity ->
            mDatabind.run {
                sportTimeTextView.text = entity.playTime.toString()
                caloriesTextView.text = entity.consumeKcal.toString()
                // A null video shows the empty layout instead of the video card, while play time
                // and calories are set in both cases.
                if (entity.video == null) {
                    emptySportLayout.visibility = View.VISIBLE
                } else {
                    emptySportLayout.visibility = View.GONE
                    ZZWebImage.display(coverImageView, entity.video.defaultImage)
                    nameTextView.text = entity.video.videoName
                    subtitleTextView.text = Html.fromHtml(entity.video.describe, Html.FROM_HTML_MODE_COMPACT)

                    // The cover and the info row share this one listener, which opens the player
                    // with a single-item list holding this video at index 0.
                    val clickListener = View.OnClickListener {
                        CoursePlayerActivity.openActivity(module, 0, listOf(CourseItemEntity(video = entity.video)))
                    }

                    coverImageView.setOnClickListener(clickListener)
                    videoInfoLayout.setOnClickListener(clickListener)
                }
            }
        }

        mViewModel.daySportResult.observe(this) {
            statCalendarPainter.sportList = it
            // notifyCalendar makes the calendar redraw with the new sport days.
            mDatabind.weekCalendar.notifyCalendar()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.weekCalendar.setCalendarPainter(statCalendarPainter)
        mDatabind.weekCalendar.setCalendarBackground { _, _, _ -> ColorDrawable() }

        // Runs on every date change, and each one requests that day's info as year-month-day with
        // month and day padded to two digits.
        mDatabind.weekCalendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, changeBehavior ->
            mViewModel.getSportInfoByDate(String.format("%d-%02d-%02d", localDate.year, localDate.monthOfYear, localDate.dayOfMonth))

            // Only page turns and first setup reload the daily sport list, so a tap on another day
            // in the same week reuses the marks already loaded.
            if (changeBehavior == DateChangeBehavior.PAGE || changeBehavior == DateChangeBehavior.INITIALIZE) {
                mViewModel.getDaySportList(localDate!!)
            }
        }
        mDatabind.moreVideoTextView.setOnClickListener {
            // Opening the full list is gated by UserClickUtil.checkLimit with this label, and
            // nothing happens when it returns false.
            if (UserClickUtil.checkLimit("首页统计-运动")) {
                ActivityUtils.startActivity(MoreSportListActivity::class.java)
            }
        }
        initSportDataView()
    }

    private fun initSportDataView() {
        val dataFragments = ArrayList<Fragment>()
        // Three instances of the same data fragment differ only by the queryType argument. Their
        // order fixes the pages as 0 for week, 1 for month and 2 for three months, which the title
        // and arrow logic below rely on.
        dataFragments.add(childFragmentManager.getFragment(StatSportDataFragment::class.java, bundleOf(Pair("queryType", SportViewModel.TYPE_WEEK))))
        dataFragments.add(childFragmentManager.getFragment(StatSportDataFragment::class.java, bundleOf(Pair("queryType", SportViewModel.TYPE_MONTH))))
        dataFragments.add(childFragmentManager.getFragment(StatSportDataFragment::class.java, bundleOf(Pair("queryType", SportViewModel.TYPE_QUARTER))))

        mDatabind.sportTypeViewPager.adapter = YicFragmentAdapter(childFragmentManager, dataFragments)
        // A limit of 3 keeps all three pages attached while switching between them.
        mDatabind.sportTypeViewPager.offscreenPageLimit = 3
        mDatabind.sportTypeViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mDatabind.sportRangeTextView.text = when (position) {
                    0 -> "本周运动"
                    1 -> "本月运动"
                    2 -> "近三月运动"
                    else -> "本月运动"
                }
                // On the first and last page, the arrow that would leave the 0..2 range is tinted
                // with the translucent color and disabled.
                if (position == 0) {
                    mDatabind.previousImageView.setColorFilter(ColorUtils.getColor(R.color.black63_a40), PorterDuff.Mode.SRC_IN)
                    mDatabind.previousImageView.isEnabled = false
                } else {
                    mDatabind.previousImageView.setColorFilter(ColorUtils.getColor(R.color.black63), PorterDuff.Mode.SRC_IN)
                    mDatabind.previousImageView.isEnabled = true
                }

                if (position == 2) {
                    mDatabind.nextImageView.setColorFilter(ColorUtils.getColor(R.color.black63_a40), PorterDuff.Mode.SRC_IN)
                    mDatabind.nextImageView.isEnabled = false
                } else {
                    mDatabind.nextImageView.setColorFilter(ColorUtils.getColor(R.color.black63), PorterDuff.Mode.SRC_IN)
                    mDatabind.nextImageView.isEnabled = true
                }
            }
        })
        mDatabind.previousImageView.setOnClickListener {
            // Clamped at page 0, a second guard besides the disabled arrow on the first page.
            mDatabind.sportTypeViewPager.currentItem = max(0, mDatabind.sportTypeViewPager.currentItem - 1)
        }

        mDatabind.nextImageView.setOnClickListener {
            mDatabind.sportTypeViewPager.currentItem = min(2, mDatabind.sportTypeViewPager.currentItem + 1)
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        updateBMIView()
    }

    /**
     * Does nothing when no user info is stored. A zero weight or zero height shows the no-data
     * text and leaves the scale untouched.
     */
    private fun updateBMIView() {
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo != null) {
            if (userInfo.weight == 0f || userInfo.height == 0) {
                mDatabind.bodyBmiTextView.text = "无数据"
            } else {
                // Height is divided by 100 before squaring. For example, weight 60 and height 170
                // give 60 / 2.89 ≈ 20.76, shown as "20.8".
                val bmiValue = userInfo.weight / ((userInfo.height / 100.0).pow(2.0))
                if (bmiValue.isNaN()) {
                    mDatabind.bodyBmiTextView.text = "无数据"
                } else {
                    mDatabind.bodyBmiTextView.text = String.format("%.1f", bmiValue)
                }

                // Resets every odd-indexed child, the range labels, to the default grey before the
                // matching one is highlighted.
                for (index in 0 until mDatabind.bmiTypeLayout.childCount) {
                    if (index % 2 == 1) {
                        val child = mDatabind.bmiTypeLayout.getChildAt(index)
                        (child as TextView).setTextColor(Color.parseColor("#333333"))
                    }
                }

                // Weight of the left spacer, positioning the marker under the matching BMI range
                var count = 1f
                // Branches are tested in order, so a BMI of exactly 20 takes the second label
                // (index 3), not the third. NaN fails every test, yields null and leaves count at
                // 1. With 20.76, the third branch picks child 5 and sets count to 5.
                val textView = when {
                    bmiValue < 18.5 -> {
                        val child = mDatabind.bmiTypeLayout.getChildAt(1)
                        (child as TextView)
                    }
                    18.5 <= bmiValue && bmiValue <= 20 -> {
                        val child = mDatabind.bmiTypeLayout.getChildAt(3)
                        count = 3f
                        (child as TextView)
                    }
                    20 <= bmiValue && bmiValue <= 23.9 -> {
                        val child = mDatabind.bmiTypeLayout.getChildAt(5)
                        count = 5f
                        (child as TextView)
                    }
                    bmiValue > 23.9 -> {
                        val child = mDatabind.bmiTypeLayout.getChildAt(7)
                        count = 7f
                        (child as TextView)
                    }
                    else -> null
                }

                textView?.setTextColor(ColorUtils.getColor(R.color.theme_color))
                // The left and right spacer weights always sum to 8, so a count of 5 gives weights
                // 5 and 3, which moves the marker under the chosen label.
                val leftSpaceLayoutParams = mDatabind.leftSpaceView.layoutParams
                if (leftSpaceLayoutParams is LinearLayout.LayoutParams) {
                    leftSpaceLayoutParams.weight = count
                }
                val rightSpaceLayoutParams = mDatabind.rightSpaceView.layoutParams
                if (rightSpaceLayoutParams is LinearLayout.LayoutParams) {
                    rightSpaceLayoutParams.weight = 8 - count
                }
            }
        }
    }
}
