/*
 * A text-entry dialog configured by InputConfig. show(config) loads the hint and the starting
 * text, and confirm trims the text before handing it to OnInputConfirmListener. With mustInput
 * set, an empty result keeps the dialog open and toasts the hint, or a default prompt when the
 * hint is empty. Every dismiss hides the soft keyboard first.
 */
package com.telsaza.yqtb.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogEditContentBinding
import com.telsaza.yqtb.util.ZZToast

class InputConfig {
    var hint: String = ""
    var content: String = ""
    var mustInput: Boolean = false
}

interface OnInputConfirmListener {
    fun onInputContent(content: String)
}

/**
 * One-line input of dialog_edit_content. Confirm hands the trimmed text on and closes; with
 * mustInput an empty text is refused with the hint as toast.
 */
class ZZInputDialog(context: Context) : Dialog(context, R.style.Translucent_HALF) {

    private val binding = DialogEditContentBinding.inflate(layoutInflater)
    private var confirmListener: OnInputConfirmListener? = null
    /**
     * Replaced on each show(config), so confirm checks the config of the latest show.
     */
    private var config = InputConfig()

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            val content = binding.contentEditText.text.toString().trim()
            if (config.mustInput && content.isEmpty()) {
                ZZToast.showInfo(config.hint.ifEmpty { "请输入内容" })
                return@setOnClickListener
            }
            confirmListener?.onInputContent(content)
            dismiss()
        }
    }

    fun setConfirmListener(listener: OnInputConfirmListener) {
        confirmListener = listener
    }

    fun show(config: InputConfig) {
        this.config = config
        binding.contentEditText.hint = config.hint
        binding.contentEditText.setText(config.content)
        // Puts the cursor after the preset text, so typing appends to it.
        binding.contentEditText.setSelection(config.content.length)
        show()
    }

    override fun dismiss() {
        // Hiding the keyboard here covers cancel, confirm and every other path that dismisses the
        // dialog.
        KeyboardUtils.hideSoftInput(binding.contentEditText)
        super.dismiss()
    }
}
