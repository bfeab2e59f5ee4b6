package com.telsaza.yqtb.start

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telsaza.yqtb.R

/**
 * Both buttons share one listener and are told apart by view id. A copy the system recreates
 * (rotation, process restore) has no listener and closes; the recreated screen asks again.
 */
class PlanQuestionDialog(private val clickListener: View.OnClickListener? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Translucent_HALF)
        dialog.setContentView(R.layout.dialog_plan_create_question)
        // The only way to close the dialog is a button, and only the button listener resumes the
        // paused animation.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            val layoutParams = dialog.window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        dialog.findViewById<View>(R.id.negative_textView).setOnClickListener(clickListener)
        dialog.findViewById<View>(R.id.positive_textView).setOnClickListener(clickListener)
        return dialog
    }
}
