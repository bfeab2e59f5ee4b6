/*
 * Guide step that collects the last period start date, how many days a period lasts and the cycle
 * length. Each value sits behind a text view that opens a lazily built picker, and each picker
 * callback updates that text along with the averageDay or periodDay field. getSelectData packs the
 * date text and the two numbers into a CyclePeriodEntity, and the next button only posts
 * NextEvent.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideCycleBinding
import com.telsaza.yqtb.dialog.DatePickerDialog
import com.telsaza.yqtb.dialog.OnDatePickListener
import com.telsaza.yqtb.dialog.OnTextPickListener
import com.telsaza.yqtb.dialog.TextPickerDialog
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.CyclePeriodEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class GuideCycleFragment: BaseFragment<BaseViewModel, FragmentGuideCycleBinding>(), GuideDataListener{
    private var burialId: String? = null
    /**
     * Built on first tap; the selectable range runs from two months before today up to today, with
     * currentDate taken before the calendar is moved back.
     */
    private val datePicker: DatePickerDialog by lazy {
        val currentCalendar = Calendar.getInstance()
        val currentDate = DateEntity.target(currentCalendar)
        currentCalendar.add(Calendar.MONTH,-2)
        val minDate = DateEntity.target(currentCalendar)
        DatePickerDialog(requireContext(),minDate,currentDate).apply {
            setTitleText("请选择您上次月经时间")
            setDatePickListener(object : OnDatePickListener {
                override fun onDate(
                    year: Int,
                    month: Int,
                    day: Int
                ) {
                    // Writes yyyy-MM-dd with zero padding, the same shape initView uses for its
                    // default, so getSelectData sends one format either way.
                    mDatabind.lastTimeTextView.text = String.format("%d-%02d-%02d",year,month,day)
                }

            })
        }
    }
    /**
     * Starts at 5 to match the picker's default position 4, which is the fifth entry, 5天.
     */
    var averageDay:Int = 5
    private val averagePicker:TextPickerDialog by lazy {
        TextPickerDialog(requireContext()).apply {
            setTitleText("请选择月经来几天")
            setDefaultPosition(4)
            val eList:MutableList<String> = ArrayList()
            // MIN_DAY..MAX_DAY is inclusive, giving 15 entries from 1天 to 15天.
            for (position in MIN_DAY..MAX_DAY){
                eList.add(String.format("%d天",position))
            }
            setTextList(eList)
            setTextPickListener(object : OnTextPickListener {
                override fun onText(
                    value: String,
                    position: Int
                ): Boolean {
                    // Works only because the list starts at 1 day: position 0 maps to 1 day and
                    // position 4 to 5.
                    averageDay = position + 1
                    mDatabind.averageTextView.text = value
                    return true
                }

            })
        }
    }
    /**
     * Starts at 31 to match default position 16, since 15 + 16 = 31.
     */
    var periodDay:Int = 31
    private val periodPicker:TextPickerDialog by lazy {
        TextPickerDialog(requireContext()).apply {
            setTitleText("请选择月经周期天数")
            setDefaultPosition(16)
            val eList:MutableList<String> = ArrayList()
            // until leaves out the upper bound, so 30 entries run from 15天 to 44天 and 45 itself is
            // not offered.
            for (position in 0 until MAX_PERIOD_DAY - MIN_PERIOD_DAY){
                eList.add(String.format("%d天",MIN_PERIOD_DAY + position))
            }
            setTextList(eList)
            setTextPickListener(object : OnTextPickListener {
                override fun onText(
                    value: String,
                    position: Int
                ): Boolean {
                    // Position 0 is MIN_PERIOD_DAY (15) days.
                    periodDay = position + MIN_PERIOD_DAY
                    mDatabind.cycleDayTextView.text = value
                    return true
                }

            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId =  arguments?.getString("burialId")
        val calendar = Calendar.getInstance()
        // The default last-period date is one month before today.
        calendar.add(Calendar.MONTH,-1)
        // Without a burialId, the date title gets an 18dp top margin.
        if (burialId.isNullOrEmpty()){
            val layoutParams = mDatabind.lastTimeTitleTextView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(18f)
            mDatabind.lastTimeTitleTextView.layoutParams = layoutParams
        }
        mDatabind.lastTimeTextView.text = TimeUtils.date2String(calendar.time,TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        mDatabind.lastTimeTextView.setOnClickListener {
            datePicker.show()
        }
        mDatabind.averageTextView.setOnClickListener {
            averagePicker.show()
        }
        mDatabind.cycleDayTextView.setOnClickListener {
            periodPicker.show()
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun lazyLoadData() {
    }

    /**
     * The date comes from the text view, so it is either the initView default or the last picked
     * date.
     */
    override fun getSelectData(): Any {
        return CyclePeriodEntity(mDatabind.lastTimeTextView.text.toString(),averageDay,periodDay)
    }

    override fun getTitleCharSequence(): CharSequence {
        return "请问您的月经周期天数？"
    }

    override fun getBurialId(): String {
        return burialId?:""
    }

    override fun clearData() {
    }

    override fun createObserver() {
    }

    companion object{
        const val MIN_PERIOD_DAY = 15
        const val MAX_PERIOD_DAY = 45
        const val MIN_DAY = 1
        const val MAX_DAY = 15
    }
}
