package com.telsaza.yqtb.plan

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telsaza.yqtb.R
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.start.entity.CyclePeriodEntity
import com.telsaza.yqtb.start.pregnancy.GuideCycleFragment
import com.telsaza.yqtb.user.UserInfoRefreshEvent
import com.telsaza.yqtb.util.GuideDataUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class CompleteMenstrualDialog : DialogFragment() {
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot dismiss; only the close, cannot-remember or commit
        // paths do.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Translucent_HALF)
    }

    /**
     * Forwarded so callers learn of every dismissal path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val rootView = inflater.inflate(R.layout.dialog_complete_menstrual, container, false)
        rootView.findViewById<View>(R.id.close_imageView).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<View>(R.id.cannot_remember_textView).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<View>(R.id.commit_textView).setOnClickListener {
            commit()
        }
        // The commit button lives in this view, so cycleFragment is always set before commit() can
        // run. After a recreation the restored picker is taken back instead of adding a second one.
        cycleFragment = childFragmentManager.findFragmentById(R.id.content_layout) as? GuideCycleFragment ?: GuideCycleFragment()
        if (!cycleFragment.isAdded) childFragmentManager.beginTransaction()
            .add(R.id.content_layout, cycleFragment).commit()
        return rootView
    }

    lateinit var cycleFragment: GuideCycleFragment

    private fun commit() {
        val cyclePeriodEntity = cycleFragment.getSelectData()
        // Without a CyclePeriodEntity selection the dialog stays open and nothing is sent.
        if (cyclePeriodEntity !is CyclePeriodEntity) {
            return
        }
        // Clearing first means userEdit receives only these three menstruation fields, not
        // leftover guide data.
        GuideDataUtil.clear()
        GuideDataUtil.put("menstruationLastTime", cyclePeriodEntity.lastTime)
        GuideDataUtil.put("menstruationAverageDay", cyclePeriodEntity.averageDay)
        GuideDataUtil.put("menstruationPeriodDay", cyclePeriodEntity.periodDay)
        // GlobalScope keeps the edit request running even if the dialog goes away. Dismissal and
        // the refresh event run on Main only after userEdit succeeds. A failed edit is only printed;
        // it and a refused one leave the dialog open, so the choice may be sent again.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val result = withContext(Dispatchers.IO) {
                NetworkApi.service.userEdit(GuideDataUtil.getData())
            }
            if (!result.isSucces()) return@launch
            dismiss()
            EventBus.getDefault()
                .post(UserInfoRefreshEvent())
        }
    }

}
