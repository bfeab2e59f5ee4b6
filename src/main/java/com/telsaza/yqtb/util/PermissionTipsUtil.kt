package com.telsaza.yqtb.util

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SnackbarUtils
import com.telsaza.yqtb.databinding.LayoutPermissionTipsBinding

object PermissionTipsUtil {

    /**
     * 显示权限提示信息
     *
     * @param target 显示在哪个控件的上面，会显示在控件的上面
     * @param title 标题
     * @param content 内容
     */
    fun showWithSnack(target: View, inflater: LayoutInflater, title: String, content: String) {
        // Show snackbar won't dismiss.
        SnackbarUtils.with(target)
            .setBgColor(Color.TRANSPARENT)
            .setDuration(SnackbarUtils.LENGTH_INDEFINITE)
            .show(true)
        // addView attaches to the snackbar shown just above, so this layout must be inflated and
        // added after show(true).
        val rootBinding = LayoutPermissionTipsBinding.inflate(inflater)
        rootBinding.titleTextView.text = title
        rootBinding.contentTextView.text = content
        val root = rootBinding.root
        root.rotation = 180f
        // MATCH_PARENT width, so the tips span the snackbar's width.
        SnackbarUtils.addView(
            root,
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * 消除权限提示信息
     */
    fun dismiss() {
        // The snackbar uses LENGTH_INDEFINITE, so this call is the only thing here that removes
        // it.
        SnackbarUtils.dismiss()
    }
}
