/*
 * A bottom dialog with two NumberPicker wheels built by wheel: hours and minutes, each shown with
 * two digits. Confirm reports both values to OnTimeSelectListener and closes; cancel just closes.
 * setDefaultHour and setDefaultMinute preset the wheels.
 */
package com.telsaza.yqtb.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.NumberPicker
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogTimePickerBinding

/**
 * Bottom picker with an hour wheel (0-23) and a minute wheel (0-59).
 */
class TimePickerDialog(context: Context) : Dialog(context, R.style.Bottom_Dialog) {
    private val binding = DialogTimePickerBinding.inflate(LayoutInflater.from(context))
    /**
     * The wheels are built during property initialisation from the constructor context, before
     * init adds them to the layout.
     */
    private val hourPicker = wheel(context, 23)
    private val minutePicker = wheel(context, 59)
    private var timeSelectListener: OnTimeSelectListener? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        binding.timePicker.addView(hourPicker)
        binding.timePicker.addView(minutePicker)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            timeSelectListener?.onTime(hourPicker.value, minutePicker.value)
            dismiss()
        }
    }

    private fun wheel(context: Context, max: Int) = NumberPicker(context).apply {
        minValue = 0
        maxValue = max
        // The formatter pads single digits, so 5 shows as 05, but the reported value stays the int
        // 5.
        setFormatter { String.format("%02d", it) }
    }

    fun setTitleText(title: String) {
        binding.titleTextView.text = title
    }

    fun setDefaultHour(hour: Int) {
        hourPicker.value = hour
    }

    fun setDefaultMinute(minute: Int) {
        minutePicker.value = minute
    }

    fun setTimeSelectListener(listener: OnTimeSelectListener) {
        timeSelectListener = listener
    }
}
