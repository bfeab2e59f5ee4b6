/*
 * Wraps a popup that holds a week/month/quarter radio group. Choosing an option reports index 0, 1
 * or 2 to onSelected. The popup then closes 300 ms later through a main-thread handler. showPopup
 * places it below an anchor view, centred on the assumption that the content is 104dp wide.
 */
package com.telsaza.yqtb.stat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.PopupSportRangePickerBinding

class SportRangePicker(context: Context, onSelected: (index: Int) -> Unit) {

    private val pickerBinding = PopupSportRangePickerBinding.inflate(LayoutInflater.from(context))

    private val popupWindow = PopupWindow()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * isShow is checked first, because during the delay the popup may already have closed from an
     * outside tap.
     */
    private val dismissRunnable: Runnable by lazy {
        Runnable {
            if (isShow()) {
                dismissPopup()
            }
        }
    }

    init {
        popupWindow.contentView = pickerBinding.root
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background lets outside touches and back dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.user_menstrual_tip_popup

        // This only fires when the checked button changes, so tapping the current choice again
        // neither reports nor dismisses.
        pickerBinding.rangeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.week_radioButton -> {
                    onSelected(0)
                }
                R.id.month_radioButton -> {
                    onSelected(1)
                }
                R.id.quarter_radioButton -> {
                    onSelected(2)
                }
            }

            // The new choice stays visible briefly before the popup closes. Each change posts the
            // same runnable again.
            handler.postDelayed(dismissRunnable, 300L)
        }
    }

    fun showPopup(view: View) {
        // For example, a 200px anchor on a 2x screen gives (200 - 208) / 2 = -4px. The anchor must
        // already be measured; otherwise measuredWidth is 0 and the offset is negative.
        val offSet = (view.measuredWidth - SizeUtils.dp2px(104f)) / 2
        popupWindow.showAsDropDown(view, offSet, 0, Gravity.START)
    }

    private fun isShow(): Boolean {
        return popupWindow.isShowing
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }
}
