/*
 * Shows the signed-in user's recorded statistics sections and, for users who are not VIP while
 * payment is open, covers each section with a locked-preview image and sends taps to the recharge
 * page. initView styles the emotion and pressure pie charts once. onViewPagerLazyLoad and later
 * refreshes ask StatViewModel for statistics, and the observer passes a successful result to
 * updateView. updateView hands each section's data, together with the entity's index, to
 * StatisticsUIBind. The foreground pass reads the same two UserInfoManager flags on every refresh,
 * so a change in VIP status is picked up on the next refresh.
 */
package com.telsaza.yqtb.stat

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ResourceUtils
import com.github.mikephil.charting.components.Legend
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentStatRecordBinding
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.recharge.CommonRechargeActivity
import com.telsaza.yqtb.stat.entity.StatisticsEntity
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState

class StatRecordFragment : BaseFragment<StatViewModel, FragmentStatRecordBinding>() {

    /**
     * Indexed by child position in contentLayout, so the layout must have no more than these seven
     * children, in this order.
     */
    private val notVipFgRes = arrayOf(
        R.mipmap.fg_not_vip_blood, R.mipmap.fg_not_vip_color,
        R.mipmap.fg_not_vip_character, R.mipmap.fg_not_vip_dysmenorrhea,
        R.mipmap.fg_not_vip_symptom, R.mipmap.fg_not_vip_emotion,
        R.mipmap.fg_not_vip_pressure
    )

    private val tipTextColor = Color.parseColor("#333333")

    override fun createObserver() {
        // Only Success states reach updateView; loading or error states leave the last shown
        // statistics in place.
        mViewModel.statisticsResult.observe(this) { resultState ->
            if (resultState is ResultState.Success) {//请求成功
                updateView(resultState.data)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.emotionPieChart.apply {
            holeRadius = 60f
            holeColor = Color.WHITE
            setDrawSlicesUnderHole(false)
            centerText = "您记录_天\n有_%时间处于平静"
            setDrawCenterText(true)
            centerTextSize = 10f
            setCenterTextColor(Color.parseColor("#333333"))
            description.isEnabled = false
            isDrawHoleEnabled = true
            // The large bottom offset leaves room under the pie for the vertical legend, which the
            // negative yOffset lifts back toward the chart.
            setExtraOffsets(16f, 10f, 16f, 48f)
            transparentCircleColor = Color.WHITE
            transparentCircleAlpha = 255
            // With full alpha and a radius above holeRadius, this white circle hides the band from
            // 60% to 75%, so only the outer quarter of each slice shows.
            transparentCircleRadius = 75f
            isRotationEnabled = false
            // At 90 degrees the first slice begins at the bottom, and turning rotation off keeps
            // it there.
            rotationAngle = 90f
            setDrawEntryLabels(false)
            noDataText = "暂无记录"
            noDataTextColor = tipTextColor
            legend?.apply {
                orientation = Legend.LegendOrientation.VERTICAL
                form = Legend.LegendForm.CIRCLE
                formSize = 10f
                textSize = 14f
                xEntrySpace = 7f
                xOffset = 16f
                yOffset = -32f
                textColor = tipTextColor
            }
        }


        mDatabind.pressurePieChart.apply {
            holeRadius = 60f
            holeColor = Color.WHITE
            setDrawSlicesUnderHole(false)
            setDrawCenterText(false)
            description.isEnabled = false
            isDrawHoleEnabled = true
            setExtraOffsets(0f, 10f, 49f, 0f)
            transparentCircleColor = Color.WHITE
            transparentCircleAlpha = 255
            transparentCircleRadius = 75f
            isRotationEnabled = false
            rotationAngle = 90f
            setDrawEntryLabels(false)
            noDataText = "暂无记录"
            noDataTextColor = tipTextColor
            legend?.apply {
                orientation = Legend.LegendOrientation.HORIZONTAL
                form = Legend.LegendForm.CIRCLE
                formSize = 10f
                textSize = 14f
                xEntrySpace = 30f
                xOffset = 16f
                yOffset = 12f
                textColor = tipTextColor
            }
        }
    }

    override fun onFragmentRefresh() {
        // The first load is requested from onViewPagerLazyLoad, so only later refreshes request
        // here.
        if (!isFirstLoad()) {
            mViewModel.getStatisticsRecord()
        }
        super.onFragmentRefresh()
        // Posting defers the pass until after layout, so childView.width holds the measured width
        // rather than zero.
        mDatabind.contentLayout.post {
            // 给每个子布局添加前景
            for (i in 0 until mDatabind.contentLayout.childCount) {
                val childView = mDatabind.contentLayout.getChildAt(i)
                val drawable: Drawable? = if (!UserInfoManager.isVip() && UserInfoManager.isOpenPay()) {
                    val drawable = ResourceUtils.getDrawable(notVipFgRes[i])
                    childView.updateLayoutParams {
                        // The height keeps the image's aspect ratio at the child's width, e.g.
                        // width 1000 with a 750×1500 image gives 1000*1500/750 = 2000; multiplying
                        // first keeps the integer result exact.
                        height = childView.width * drawable.intrinsicHeight / drawable.intrinsicWidth
                    }
                    drawable
                } else {
                    // Resetting to wrap content undoes a height fixed by an earlier locked pass
                    // once the user is VIP or payment is closed.
                    childView.updateLayoutParams {
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                    null
                }
                childView.foreground = drawable
            }
        }

        mDatabind.contentLayout.setOnClickListener {
            if (!UserInfoManager.isVip() && UserInfoManager.isOpenPay()) { // 如果不是VIP用户，点击后跳转到充值页面
                CommonRechargeActivity.openActivity("首页统计-记录")
            }

            val intent = Intent(requireContext(), HomeActivity::class.java)

        }
    }

    override fun onViewPagerLazyLoad() {
        mViewModel.getStatisticsRecord()
    }

    private fun updateView(statistic: StatisticsEntity?) {
        StatisticsUIBind.updateMenstrualBloodView(mDatabind, statistic?.index, statistic?.menstrualBlood)
        StatisticsUIBind.updateMenstrualColorView(mDatabind, statistic?.index, statistic?.menstrualColor)
        StatisticsUIBind.updateMenstrualCharacterView(mDatabind, statistic?.index,  statistic?.menstrualCharacter)
        StatisticsUIBind.updateMenstrualDysmenorrheaView(mDatabind, statistic?.index, statistic?.menstrualDysmenorrhea)
        StatisticsUIBind.updateMenstrualSymptomView(mDatabind, statistic?.index,statistic?.symptom)
        StatisticsUIBind.updateMenstrualEmotionView(mDatabind,statistic?.index, statistic?.symptomEmotion)
        StatisticsUIBind.updateMenstrualPressureView(mDatabind, statistic?.index, statistic?.symptomPressure)
    }
}
