/*
 * Builds one date per calendar day from start through end and shows them as labels on a
 * NumberPicker. On confirm it reports the chosen day through OnDatePickListener. The wheel starts
 * on the last day and does not wrap.
 */
package com.telsaza.yqtb.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogDatePickerBinding
import java.util.Calendar

/**
 * Bottom picker over one wheel of the days from start to end (both included), the end preselected.
 */
class DatePickerDialog(context: Context, start: DateEntity, end: DateEntity) :
    Dialog(context, R.style.Bottom_Dialog) {
    private val binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))
    private val picker = NumberPicker(context)
    private val dates = ArrayList<DateEntity>()
    private var datePickListener: OnDatePickListener? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        // clear() drops the time fields, so both calendars compare by date alone. DateEntity
        // months are 1-based and Calendar months are 0-based, hence the - 1.
        val day = Calendar.getInstance().apply { clear(); set(start.year, start.month - 1, start.day) }
        val last = Calendar.getInstance().apply { clear(); set(end.year, end.month - 1, end.day) }
        // The loop includes both ends: a start on the 2nd and an end on the 4th give three
        // entries.
        while (!day.after(last)) {
            dates.add(DateEntity.target(day))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        picker.minValue = 0
        picker.maxValue = dates.size - 1
        // Month and day are zero-padded to two digits.
        picker.displayedValues = dates.map { String.format("%d年%02d月%02d日", it.year, it.month, it.day) }.toTypedArray()
        picker.value = dates.size - 1
        picker.wrapSelectorWheel = false
        binding.datePicker.addView(picker)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // The wheel runs from 0 to size - 1, so its value indexes dates directly.
            val date = dates[picker.value]
            datePickListener?.onDate(date.year, date.month, date.day)
            dismiss()
        }
    }

    fun setTitleText(title: String) {
        binding.titleTextView.text = title
    }

    fun setDatePickListener(listener: OnDatePickListener) {
        datePickListener = listener
    }
}
