/*
 * Draws the user's sport time as a horizontally scrollable line chart for the period given by the
 * "queryType" argument. initView reads that argument and styles the chart. Each refresh asks
 * SportViewModel for line data of that type, and the observer either clears the chart and summary
 * texts or fills them and rebuilds the series. pointList is shared between the observer and the
 * x-axis formatter, which turns entry indices back into dates. lastScale carries the previous
 * minimum zoom across updates, so the view can zoom out when a shorter series arrives.
 */
package com.telsaza.yqtb.stat

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentSportDataBinding
import com.telsaza.yqtb.stat.entity.SportPoint

class StatSportDataFragment : BaseFragment<SportViewModel, FragmentSportDataBinding>() {
    /**
     * Defaults to TYPE_WEEK unless the "queryType" argument overrides it in initView.
     */
    private var queryType = SportViewModel.TYPE_WEEK
    /**
     * Set by the observer before the chart is redrawn, so the x-axis formatter reads dates from
     * the list that is being drawn.
     */
    private var pointList: List<SportPoint>? = null
    /**
     * Minimum x zoom from the previous update; updateLineChart compares it with the new minimum.
     */
    private var lastScale = 1f

    override fun createObserver() {
        mViewModel.sportLineResult.observe(this) { entity ->
            pointList = entity.sportsData
            if (pointList.isNullOrEmpty()) {
                mDatabind.sportInfoTextView.text = ""
                // Back to the layout's empty average, so no earlier average stays beside no data.
                mDatabind.averageTextView.text = "每次平均时长 0分钟"
                mDatabind.sportLineChart.data = null
                mDatabind.sportLineChart.highlightValue(null)
                mDatabind.sportLineChart.invalidate()
            } else {
                mDatabind.sportInfoTextView.text = entity.sportTimes + "\n" + entity.sportLastDuration
                mDatabind.averageTextView.text = SpanUtils().append("每次平均时长 ")
                    .append("${entity.averageTimesDuration}").setFontSize(16, true).setForegroundColor(ColorUtils.getColor(R.color.theme_color)).append("分钟").create()
                // pointList is non-null here because of the isNullOrEmpty check above.
                updateLineChart(pointList!!)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        queryType = arguments?.getInt("queryType", queryType) ?: queryType
        initLineView()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        //调用viewModel 进行数据刷新
        mViewModel.getSportLineData(queryType)
    }

    private fun initLineView() {
        mDatabind.sportLineChart.apply {
            noDataText = "暂无记录"
            noDataTextColor = Color.parseColor("#333333")
            description.isEnabled = false
            setScaleEnabled(false)
            // Scaling is off but horizontal drag is on, so a minimum x scale above 1 set in
            // updateLineChart lets the user scroll through points without zooming.
            isDragXEnabled = true
            isDragYEnabled = false
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            setScaleMinima(1f, 1f)
            legend.isEnabled = false
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 10f
                textColor = Color.parseColor("#B3333333")
                setDrawAxisLine(true)
                setDrawGridLines(false)
                mLabelWidth = SizeUtils.dp2px(30f)
                isGranularityEnabled = true
                valueFormatter = object: ValueFormatter() {
                    override fun getFormattedValue(value: Float): String? {
                        // X values are list indices (see updateLineChart), so the index maps back
                        // to that point's date; an index outside the list shows the raw number.
                        val idx = value.toInt()
                        return pointList?.getOrNull(idx)?.date ?: value.toString()
                    }
                }
            }
            // Values are read from the right axis, whose minimum of 0 keeps the zero baseline of
            // sport time in view.
            axisLeft.isEnabled = false
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLimitLinesBehindData(false)
                axisMinimum = 0f
                gridLineWidth = 0.5f
                gridColor = Color.parseColor("#1A93D8FF")
            }
        }
    }

    private fun updateLineChart(pointList: List<SportPoint>) {
        val lineChart = mDatabind.sportLineChart
        val values = pointList.mapIndexed { index, sportPoint ->
            Entry(index.toFloat(), sportPoint.sportTime.toFloat())
        }
        val dataSets = ArrayList<LineDataSet>()
        val set = LineDataSet(values, "").apply {
            setDrawIcons(false)
            color = ColorUtils.getColor(R.color.theme_color)
            lineWidth = 1f
            setCircleColor(color)
            circleRadius = 3f
            circleHoleRadius = 2f
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
        }
        dataSets.add(set)
        val lineData = LineData(dataSets)
        lineChart.data = lineData
        lineChart.highlightValue(null)
        // Integer division aims at about six points per screen, e.g. 24 points give a minimum of 4
        // and 13 points give 2; under 6 points the result is 0, so no zoom is forced.
        val newScale = (pointList.size / 6).toFloat()
        lineChart.setScaleMinima(newScale, 1f)
        // 最小缩放比例变小时重新调整当前缩放
        if (lastScale > newScale) {
            lineChart.zoom(0f, 1f, 0f ,0f)
            lineChart.zoom(newScale/lastScale, 1f, 0f ,0f)
        }
        lastScale = newScale
    }
}
