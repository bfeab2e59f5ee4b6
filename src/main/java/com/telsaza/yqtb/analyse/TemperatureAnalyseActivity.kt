/*
 * Sets up the temperature analysis screen. The title bar links to the temperature record list, and
 * two labels show today's cycle phase and this month's ovulation day from TemperatureViewModel.
 * The line chart pans only horizontally, with no zoom, description or legend.
 */
package com.telsaza.yqtb.analyse

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityTemperatureAnalyseBinding

class TemperatureAnalyseActivity: BaseActivity<TemperatureViewModel,ActivityTemperatureAnalyseBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text="体温分析"
        mDatabind.titleLayout.functionTextView.run {
            text="所有记录"
            setTextColor(ColorUtils.getColor(R.color.black63))
            textSize=14f
            setOnClickListener {
                NormalRecordActivity.openActivity(NormalRecordActivity.TYPE_TEMPERATURE)
            }
        }

        // Both values are computed synchronously while the view is built, so they are not updated
        // while the screen stays open.
        mDatabind.periodTypeTextView.text=mViewModel.getType()
        mDatabind.ovulateDateTextView.text=mViewModel.getOvulateDate()

        mDatabind.temperatureLineChart.run {
            setNoDataText("暂无记录")
            setNoDataTextColor(Color.parseColor("#333333"))
            //不显示备注
            description.isEnabled = false
            //不能缩放
            setScaleEnabled(false)
            //只能横向拖拽
            setDragXEnabled(true)
            setDragYEnabled(false)
            //不能双指缩放
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            // A minimum scale of 1 on both axes keeps the chart at its full-size view, in line
            // with the disabled zoom.
            setScaleMinima(1f, 1f)
            //不显示图例
            legend.isEnabled=false
        }
    }

    override fun createObserver() {

    }
}
