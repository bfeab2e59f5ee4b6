/*
 * Collects a bedtime and a wake-up time for the guide flow. Tapping either text view opens its own
 * time picker, seeded from the text currently shown, and the picked time is written back as
 * zero-padded "HH:mm". getSelectData reads both strings straight from the views, so the text views
 * are the only state. The next button only posts a NextEvent for the host to act on.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideTimetableBinding
import com.telsaza.yqtb.dialog.OnTimeSelectListener
import com.telsaza.yqtb.dialog.TimePickerDialog
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.TimetableEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

class GuideTimetableFragment :
    BaseFragment<BaseViewModel, FragmentGuideTimetableBinding>(), GuideDataListener {

    private var burialId: String? = null
    /**
     * The dialog is created on the first tap, because requireContext needs the fragment to be
     * attached, and the same dialog is reused for later taps.
     */
    private val sleepPicker: TimePickerDialog by lazy {
        TimePickerDialog(requireContext()).apply {
            setTitleText("请选择您的休息时间")
            setTimeSelectListener(object : OnTimeSelectListener {
                override fun onTime(hour: Int, minute: Int) {
                    // Zero padding keeps the text parseable by the click handlers, e.g. hour 7 and
                    // minute 5 become "07:05".
                    mDatabind.sleepTimeTextView
                        .text = String.format("%02d:%02d", hour, minute)
                }

            })
        }
    }
    private val wakePicker: TimePickerDialog by lazy {
        TimePickerDialog(requireContext()).apply {
            setTitleText("请选择您的起床时间")
            setTimeSelectListener(object : OnTimeSelectListener {
                override fun onTime(hour: Int, minute: Int) {
                    mDatabind.wakeTimeTextView
                        .text = String.format("%02d:%02d", hour, minute)
                }

            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.sleepTimeTextView.setOnClickListener {
            val time = mDatabind.sleepTimeTextView.text.toString()
            // The view must already hold "H:M" text. "23:30" seeds hour 23 and minute 30, while
            // text without a number on each side of the colon makes toInt throw.
            sleepPicker.setDefaultHour(time.substringBefore(":").toInt())
            sleepPicker.setDefaultMinute(time.substringAfter(":").toInt())
            sleepPicker.show()
        }
        mDatabind.wakeTimeTextView.setOnClickListener {
            val time = mDatabind.wakeTimeTextView.text.toString()
            wakePicker.setDefaultHour(time.substringBefore(":").toInt())
            wakePicker.setDefaultMinute(time.substringAfter(":").toInt())
            wakePicker.show()
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun getTitleCharSequence(): CharSequence {
        return "目前您的作息时间"
    }

    override fun clearData() {
    }

    override fun getSelectData(): Any {
        // Both values are returned exactly as displayed, e.g. ("23:00", "07:00").
        return TimetableEntity(
            mDatabind.sleepTimeTextView.text.toString(),
            mDatabind.wakeTimeTextView.text.toString(),
        )
    }

    /**
     * Returns an empty string when no "burialId" argument was passed.
     */
    override fun getBurialId(): String {
        return burialId ?: ""
    }

}
