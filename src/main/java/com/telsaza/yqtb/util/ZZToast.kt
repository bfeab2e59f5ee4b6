package com.telsaza.yqtb.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.telsaza.yqtb.R

/**
 * Centred toasts of toast_tips: an icon for information, success or failure above the message.
 */
object ZZToast {

    fun showInfo(msg: String) = show(R.mipmap.qmui_tips_info, msg)

    fun showOk(msg: String) = show(R.mipmap.qmui_tips_done, msg)

    fun showError(msg: String) = show(R.mipmap.qmui_tips_error, msg)

    private fun show(iconRes: Int, msg: String) {
        val view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_tips, null)
        view.findViewById<ImageView>(R.id.iv_toastImage).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.toastText).text = msg
        Toast(Utils.getApp()).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            this.view = view
        }.show()
    }
}
