/*
 * An open base dialog. setView sets the content and then anchors the window to the bottom at full
 * width, with the height wrapping the content.
 */
package com.telsaza.yqtb.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.telsaza.yqtb.R

/** 底部弹窗：贴底、全宽。 */
open class ZZBottomDialog(context: Context) : Dialog(context, R.style.Bottom_Dialog) {

    fun setView(view: View) {
        setContentView(view)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
