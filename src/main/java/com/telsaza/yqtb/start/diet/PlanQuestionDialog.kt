package com.telsaza.yqtb.start.diet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telsaza.yqtb.R

/**
 * Both buttons share one listener, so it must tell them apart by view id. A copy the system
 * recreates (rotation, process restore) has no listener, so it closes.
 */
class PlanQuestionDialog(
    private val clickListener: View.OnClickListener? = null
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Translucent_HALF).apply {
            setContentView(R.layout.dialog_plan_create_question)
            // Back presses and outside taps do not close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                attributes = attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            findViewById<View>(R.id.negative_textView).setOnClickListener(clickListener)
            findViewById<View>(R.id.positive_textView).setOnClickListener(clickListener)
        }
    }
}
