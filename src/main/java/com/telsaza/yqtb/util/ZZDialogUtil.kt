package com.telsaza.yqtb.util

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.telsaza.yqtb.R

/**
 * Two-button message dialogs of dialog_message; either button closes the dialog, then runs its
 * listener.
 */
object ZZDialogUtil {

    fun showMessageDialog(
        activity: Context,
        title: String,
        content: String,
        rightBtnName: String,
        rightBtnClickListener: (() -> Unit)?,
        leftBtnName: String,
        leftBtnClickListener: (() -> Unit)? = null
    ) {
        val dialog = Dialog(activity, R.style.Translucent_HALF)
        dialog.setContentView(R.layout.dialog_message)
        dialog.findViewById<TextView>(R.id.message_title).text = title
        dialog.findViewById<TextView>(R.id.message_message).text = content
        dialog.findViewById<TextView>(R.id.message_positive).let {
            it.text = rightBtnName
            it.setOnClickListener { dialog.dismiss(); rightBtnClickListener?.invoke() }
        }
        dialog.findViewById<TextView>(R.id.message_negative).let {
            it.text = leftBtnName
            it.setOnClickListener { dialog.dismiss(); leftBtnClickListener?.invoke() }
        }
        dialog.show()
    }
}
