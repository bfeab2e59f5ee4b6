/*
 * A SwitchCompat that keeps its own copy of the listener so that setChecked(checked, false) can
 * detach it, change state and reattach it without a callback; with notify true it is a plain
 * isChecked assignment.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * 开关: setChecked(checked, notify) 可在不通知监听的情况下改变状态
 */
class MySwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    /**
     * Filled only through the override below; it is what gets reattached after a silent change, so
     * the two must stay in step.
     */
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setChecked(checked: Boolean, notify: Boolean) {
        if (notify) {
            isChecked = checked
            return
        }
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }
}
