/*
 * Shows a logout confirmation dialog. Confirm runs the caller's listener and then closes the
 * dialog, while cancel only closes it.
 */
package com.telsaza.yqtb.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogLogoutBinding

class LogoutDialog(context: Context, val listener: View.OnClickListener) :
    Dialog(context, R.style.Translucent_HALF) {

    lateinit var binding: DialogLogoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //full width, height wraps content
        val window = window
        // Sizing is applied after setContentView, so the layout is already attached when the width
        // and height are set.
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        binding.confirmButton.setOnClickListener {
            // The listener runs before dismiss and receives the confirm button as its view.
            listener.onClick(it)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
