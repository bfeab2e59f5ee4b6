/*
 * Fills the sections of the statistics fragment from per-cycle MenstrualRecord data. Each update
 * function takes the shared FragmentStatRecordBinding, a cycle index string and a record, and
 * either shows that section's empty layout or fills its title, chart and history list. The bar
 * sections read record.percent in a fixed label order into a float list, mark the user's own label
 * using setTitleView's return value, and give the history to one of the nested adapters. The
 * symptom, emotion and pressure sections use record.count instead, feeding flow-layout tag
 * adapters or MPAndroidChart pie data. The functions share only themeColor and itemWidth, so they
 * can be called in any order.
 */
package com.telsaza.yqtb.stat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.FragmentStatRecordBinding
import com.telsaza.yqtb.stat.entity.DayRecord
import com.telsaza.yqtb.stat.entity.MenstrualRecord
import com.telsaza.yqtb.view.MenstrualColorRecordChartView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

object StatisticsUIBind {
    /**
     * Shows one DayRecord per cell: its index, and the first string of its value, or "无数据" when
     * value is null or empty. The blood, character and dysmenorrhea sections all use it.
     */
    class BloodAdapter :
        BaseQuickAdapter<DayRecord, BaseViewHolder>(R.layout.item_menstrual_day_record) {
        override fun convert(holder: BaseViewHolder, item: DayRecord) {
            // Each cell is forced to itemWidth. Assigning the params back through the setter makes
            // the view apply the new width, because changing the field alone does not request a
            // layout.
            holder.itemView.layoutParams.apply {
                width = itemWidth
                holder.itemView.layoutParams = this
            }
            holder.setText(R.id.index_textView, item.index)
            holder.setText(R.id.value_textView, item.value?.firstOrNull() ?: "无数据")
        }
    }

    /**
     * Same cells as BloodAdapter, but the value text is tinted by the colour it names.
     */
    class ColorAdapter :
        BaseQuickAdapter<DayRecord, BaseViewHolder>(R.layout.item_menstrual_day_record) {
        override fun convert(holder: BaseViewHolder, item: DayRecord) {
            holder.itemView.layoutParams.apply {
                width = itemWidth
                holder.itemView.layoutParams = this
            }
            holder.setText(R.id.index_textView, item.index)
            val value = item.value?.firstOrNull() ?: "无数据"
            holder.setText(R.id.value_textView, value)
            // The five known labels map to fixed colours from MenstrualColorRecordChartView. Any
            // other text, including the "无数据" placeholder, falls back to themeColor.
            holder.setTextColor(
                R.id.value_textView, when (value) {
                    "其他" -> MenstrualColorRecordChartView.其他
                    "暗红色" -> MenstrualColorRecordChartView.深红色
                    "粉红色" -> MenstrualColorRecordChartView.粉红色
                    "鲜红色" -> MenstrualColorRecordChartView.鲜红色
                    "黑棕色" -> MenstrualColorRecordChartView.黑棕色
                    else -> themeColor
                }
            )
        }
    }

    /**
     * Inflates one tag per TagEntity. With showCount true it also reveals number_layout and shows
     * the count. With false the number layout keeps the visibility it has in the inflated XML.
     */
    class SymptomTagAdapter(list: List<TagEntity>?, private val showCount: Boolean = false) : TagAdapter<TagEntity>(list) {

        override fun getView(parent: FlowLayout, position: Int, t: TagEntity): View {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menstrual_symptom_flow, parent, false)
            val tagTextView = view.findViewById<TextView>(R.id.tag_textView)
            tagTextView.text = t.content
            if (showCount) {
                val numberLayout = view.findViewById<View>(R.id.number_layout)
                numberLayout.isVisible = true
                val numberTextView = view.findViewById<TextView>(R.id.number_textView)
                numberTextView.text = t.count.toString()
            }
            return view
        }

    }

    /**
     * Plain RecyclerView adapter that reuses the symptom tag layout but fills only the tag text.
     */
    class PeriodAdapter() :
        BaseQuickAdapter<TagEntity, BaseViewHolder>(R.layout.item_menstrual_symptom_flow) {

        override fun convert(holder: BaseViewHolder, item: TagEntity) {
            holder.setText(R.id.tag_textView, item.content)
        }

    }

    /**
     * The count defaults to 0, so tags built from plain strings carry no count. Only
     * SymptomTagAdapter with showCount shows it.
     */
    data class TagEntity(val content: String, val count: Int = 0)

    /**
     * Like itemWidth, this is resolved once, when the object is first used.
     */
    private val themeColor = ColorUtils.getColor(com.normenex.common.R.color.theme_color)
    /**
     * Four cells fit across the screen after 32dp of padding. For example, a 1080px-wide screen at
     * density 3 gives (1080 - 96) / 4 = 246px, with integer division dropping any remainder.
     */
    private val itemWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(32F)) / 4

    /**
     * A null index or record shows the empty layout and returns. That path never hides the layout
     * again, so the later percentage check is the only place it is hidden.
     */
    fun updateMenstrualBloodView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        blood: MenstrualRecord?
    ) {
        if (index == null || blood == null) {
            mDatabind.bloodEmptyLayout.isVisible = true
            return
        }
        val bloodList = blood.lastValue
        setTitleView(index, bloodList, mDatabind.bloodRecordTextView)
        val labels = listOf("量少", "正常", "量多")
        val percentageList = arrayListOf<Float>()
        // Missing keys count as 0, so the list always has three entries in the order of labels.
        // The chart reads them by position.
        labels.forEach { key ->
            val value = blood.percent.get(key)?.toFloat() ?: 0F
            percentageList.add(value)
        }
        // If every label is 0 or absent, there is nothing to draw and the section stays empty.
        if (percentageList.max() == 0F) {
            mDatabind.bloodEmptyLayout.isVisible = true
            return
        } else {
            mDatabind.bloodEmptyLayout.isVisible = false
        }
        mDatabind.bloodRecordChartView.tips = index + "用户记录对比（采集数据样本10万+）"
        mDatabind.bloodRecordChartView.dataList = percentageList
        val adapter = BloodAdapter()
        adapter.setNewInstance(blood.history.toMutableList())
        mDatabind.bloodRecordRecyclerView.adapter = adapter
    }

    fun updateMenstrualColorView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        if (index == null || record == null) {
            mDatabind.colorEmptyLayout.isVisible = true
            return
        }
        val title = setTitleView(index, record.lastValue, mDatabind.colorRecordTextView)
        val labels = listOf("粉红色", "鲜红色", "暗红色", "黑棕色", "其他")
        val percentageList = arrayListOf<Float>()
        // The lambda's index parameter is the position in labels and shadows the cycle index. The
        // tips line below uses the outer index again.
        labels.forEachIndexed { index, key ->
            val value = record.percent.get(key)?.toFloat() ?: 0F
            percentageList.add(value)
            // Marks the bar matching the user's latest value. If the title is "未记录" or matches no
            // label, userRecordIndex keeps its previous value.
            if (title == key) {
                mDatabind.colorRecordChartView.userRecordIndex = index
            }
        }
        if (percentageList.max() == 0F) {
            mDatabind.colorEmptyLayout.isVisible = true
            return
        } else {
            mDatabind.colorEmptyLayout.isVisible = false
        }
        mDatabind.colorRecordChartView.tips = index + "用户记录对比（采集数据样本10万+）"
        mDatabind.colorRecordChartView.colorDataList = percentageList
        val adapter = ColorAdapter()
        adapter.setNewInstance(record.history.toMutableList())
        mDatabind.colorRecordRecyclerView.adapter = adapter

    }

    fun updateMenstrualCharacterView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        if (index == null || record == null) {
            mDatabind.characterEmptyLayout.isVisible = true
            return
        }
        val title = setTitleView(index, record.lastValue, mDatabind.characterRecordTextView)
        val labels = listOf("水状", "血块")
        val percentageList = arrayListOf<Float>()
        labels.forEachIndexed { index, key ->
            val value = record.percent.get(key)?.toFloat() ?: 0F
            percentageList.add(value)
            if (title == key) {
                mDatabind.characterRecordChartView.userRecordIndex = index
            }
        }
        if (percentageList.max() == 0F) {
            mDatabind.characterEmptyLayout.isVisible = true
            return
        } else {
            mDatabind.characterEmptyLayout.isVisible = false
        }
        mDatabind.characterRecordChartView.tips = index + "用户记录对比（采集数据样本10万+）"
        mDatabind.characterRecordChartView.characterDataList = percentageList
        // Character history reuses BloodAdapter, so values are shown without colour.
        val adapter = BloodAdapter()
        adapter.setNewInstance(record.history.toMutableList())
        mDatabind.characterRecordRecyclerView.adapter = adapter

    }

    fun updateMenstrualDysmenorrheaView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        if (index == null || record == null) {
            mDatabind.dysmenorrheaEmptyLayout.isVisible = true
            return
        }
        val title = setTitleView(index, record.lastValue, mDatabind.dysmenorrheaRecordTextView)
        val labels = listOf("轻微", "中等", "严重")
        val percentageList = arrayListOf<Float>()
        labels.forEachIndexed { index, key ->
            val value = record.percent.get(key)?.toFloat() ?: 0F
            percentageList.add(value)
            if (title == key) {
                mDatabind.dysmenorrheaRecordChartView.userRecordIndex = index
            }
        }
        if (percentageList.max() == 0F) {
            mDatabind.dysmenorrheaEmptyLayout.isVisible = true
            return
        } else {
            mDatabind.dysmenorrheaEmptyLayout.isVisible = false
        }
        mDatabind.dysmenorrheaRecordChartView.tips = index + "用户记录对比（采集数据样本10万+）"
        mDatabind.dysmenorrheaRecordChartView.dataList = percentageList
        val adapter = BloodAdapter()
        adapter.setNewInstance(record.history.toMutableList())
        mDatabind.dysmenorrheaRecordRecyclerView.adapter = adapter
    }

    /**
     * Returns the first entry of valueList, or "未记录" when the list is null, empty or starts with
     * an empty string. Callers compare this return value with their labels to mark the user's own
     * bar.
     */
    private fun setTitleView(
        index: String,
        valueList: List<String>?,
        titleTextView: TextView,
        textColor: Int = themeColor
    ): String {
        // The first entry of valueList is returned only when it is non-empty. A list like [" "]
        // passes through unchanged.
        val lastValue = if (valueList.isNullOrEmpty() || valueList[0].isEmpty()) "未记录" else {
            valueList[0]
        }
        // setForegroundColor applies to the span appended just before it, so only the cycle index
        // and the recorded value take textColor.
        titleTextView.text = SpanUtils().append("周期").append(index)
            .setForegroundColor(textColor).append("，您记录了：").append(lastValue)
            .setForegroundColor(textColor).create()
        return lastValue
    }

    fun updateMenstrualSymptomView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        // This section needs a non-empty count map, not percent, so a record with only lastValue
        // still shows as empty.
        if (index == null || record == null || record.count.isNullOrEmpty()) {
            mDatabind.symptomEmptyLayout.isVisible = true
            return
        }
        mDatabind.symptomEmptyLayout.isVisible = false
        // Passing a single space keeps the title from falling back to "未记录", so only the cycle
        // part carries information.
        setTitleView(index, listOf(" "), mDatabind.symptomRecordTextView)
        val todayList = record.lastValue?.map { TagEntity(it) }
        mDatabind.todayRecordFlowLayout.adapter = SymptomTagAdapter(todayList, false)
        // The non-null assertion holds because the guard above returned on a null or empty count.
        val weekList = record.count!!.map { TagEntity(it.key, it.value) }
        mDatabind.weekRecordFlowLayout.adapter = SymptomTagAdapter(weekList, true)
        // Each history day becomes one tag of the form "index value1 value2". A null value list
        // becomes "未记录".
        val periodList = record.history
            .map { TagEntity("${it.index} ${it.value?.joinToString(" ") ?: "未记录"}") }
        val adapter = PeriodAdapter()
        mDatabind.periodRecordFlowLayout.adapter = adapter
        adapter.setNewInstance(periodList.toMutableList())
    }

    fun updateMenstrualEmotionView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        if (index == null || record == null || record.count.isNullOrEmpty()) {
            mDatabind.emotionEmptyLayout.isVisible = true
            return
        }
        mDatabind.emotionEmptyLayout.isVisible = false
        setTitleView(index, record.lastValue, mDatabind.emotionTextView, Color.parseColor("#93D8FF"))

        val entries = ArrayList<PieEntry>()
        var normal = 0
        var irritable = 0
        var bad = 0
        // Counts are summed into three groups, and keys outside the listed nine are ignored. For
        // example, {平静:2, 疲惫:1, 生气:1} gives normal 2, irritable 1 and bad 1.
        record.count!!.forEach { entry ->
            when (entry.key) {
                "平静" -> normal += entry.value
                "愉快" -> normal += entry.value
                "亢奋" -> normal += entry.value
                "疲惫" -> irritable += entry.value
                "敏感" -> irritable += entry.value
                "生气" -> bad += entry.value
                "焦虑" -> bad += entry.value
                "沮丧" -> bad += entry.value
                "易怒" -> bad += entry.value
            }
        }
        // With the example counts, total is 4, and the centre text below reads 2 * 100 / 4 = 50%.
        // If no key matched, total is 0, the float division gives NaN, and toInt turns that into
        // 0.
        val total = normal + irritable + bad
        // The entry order must match the colour list below, because PieDataSet pairs colours with
        // entries by position.
        entries.add(PieEntry(normal.toFloat(), "正面情绪：平静，愉快，亢奋"))
        entries.add(PieEntry(irritable.toFloat(), "中性情绪：疲惫，敏感"))
        entries.add(PieEntry(bad.toFloat(), "负面情绪：生气，焦虑，沮丧，易怒"))

        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#93D8FF"))
        colors.add(Color.parseColor("#C3E7B9"))
        colors.add(Color.parseColor("#FEC170"))

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        // A transparent value text hides the numbers drawn on the slices, leaving only the colours
        // and the centre text.
        dataSet.valueTextColor = Color.TRANSPARENT
        dataSet.selectionShift = 5f
        dataSet.colors = colors

        // Drops the first character of the index for the centre text. An empty index would make
        // substring throw.
        var sumStr = index.substring(1)

        mDatabind.emotionPieChart.centerText =
            "您记录${sumStr}\n有${(normal.toFloat() * 100 / total).toInt()}%时间处于平静"

        val data = PieData(dataSet)

        mDatabind.emotionPieChart.data = data

        // Clears any previous highlight before redrawing with the new data.
        mDatabind.emotionPieChart.highlightValue(null)
        mDatabind.emotionPieChart.invalidate()
    }

    fun updateMenstrualPressureView(
        mDatabind: FragmentStatRecordBinding,
        index: String?,
        record: MenstrualRecord?
    ) {
        if (index == null || record == null || record.count.isNullOrEmpty()) {
            mDatabind.pressureEmptyLayout.isVisible = true
            return
        }
        mDatabind.pressureEmptyLayout.isVisible = false
        setTitleView(index, record.lastValue, mDatabind.pressureTextView, Color.parseColor("#93D8FF"))
        val entries = ArrayList<PieEntry>()
        var light = 0
        var medium = 0
        var heavy = 0
        // Only the three keys listed here add to the slices. Entries with any other key leave all
        // three totals unchanged.
        record.count!!.forEach { entry ->
            when (entry.key) {
                "轻度压力" -> medium += entry.value
                "轻松" -> light += entry.value
                "重度压力" -> heavy += entry.value
            }
        }

        entries.add(PieEntry(light.toFloat(), "轻松"))
        entries.add(PieEntry(medium.toFloat(), "轻度压力"))
        entries.add(PieEntry(heavy.toFloat(), "重度压力"))

        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#93D8FF"))
        colors.add(Color.parseColor("#FEA8D3"))
        colors.add(Color.parseColor("#FEC170"))

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.valueTextColor = Color.TRANSPARENT
        dataSet.selectionShift = 5f
        dataSet.colors = colors

        // All digit runs in the index are joined with the default ", " separator. For example,
        // "A12B3" gives "12, 3".
        val matches = RegexUtils.getMatches("\\d+", index)!!
        val sumStr = matches.joinToString { it }
        // Entry with the highest percentage, or a 100% placeholder when nothing is recorded
        val max = if (record.percent.isEmpty()) {
            mapOf<String, String>("" to "100.0").entries.first()
        } else {
            // The largest entry is chosen by numeric value. If two are equal, maxBy keeps the
            // first, and a value that is not a number makes toFloat throw.
            record.percent.entries.maxBy { it.value.toFloat() }
        }
        val highlightColor = Color.parseColor("#93D8FF")
        // The day count and the top percentage are drawn at 20dp in the highlight colour. The
        // percentage is truncated, so "37.9" shows as 37%.
        mDatabind.recordInfoTextView.text = SpanUtils().append("您共记录\n")
            .append(sumStr).setForegroundColor(highlightColor).setFontSize(20, true).append("天\n")
            .append("压力占比：" + max.key + "\n")
            .append("${max.value.toFloat().toInt()}%").setForegroundColor(highlightColor)
            .setFontSize(20, true).create()

        val data = PieData(dataSet)

        mDatabind.pressurePieChart.data = data

        mDatabind.pressurePieChart.highlightValue(null)
        mDatabind.pressurePieChart.invalidate()
        mDatabind.pressurePieChart.description.text
    }


}
