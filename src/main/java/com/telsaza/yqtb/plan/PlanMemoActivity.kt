/*
 * Edits the memo for one date and saves it through SymptomViewModel. openActivity passes the date
 * and the current memo as extras. Save sends the memo text to updateRecord, and a Success result
 * posts MenstrualRefreshEvent and closes the screen.
 */
package com.telsaza.yqtb.plan

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityPlanMemoBinding
import com.telsaza.yqtb.util.MenstrualUtil
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus

class PlanMemoActivity : BaseActivity<SymptomViewModel, ActivityPlanMemoBinding>() {
    /**
     * Defaults to today's date in MenstrualUtil's format; an intent extra can replace it.
     */
    var dateText: String = TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT)

    override fun createObserver() {
        // The view model gets the value dateText has when createObserver runs.
        mViewModel.dateText = dateText
        mViewModel.updateResult.observe(this) {
            // Loading and error states leave the screen open, so only a successful update closes
            // it.
            if (it is ResultState.Success) {
                EventBus.getDefault().post(MenstrualRefreshEvent())
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing date extra keeps the default date, and a missing memo leaves the field empty.
        dateText = intent?.getStringExtra(KEY_DATE)?:dateText
        mDatabind.memoEditText.setText(intent?.getStringExtra(KEY_MEMO))
        mDatabind.titleLayout.titleTextView.text = "备忘录"
        mDatabind.titleLayout.functionTextView.text = "保存"
        mDatabind.titleLayout.functionTextView.setOnClickListener {
            val map = mutableMapOf<String, String>()
            // The map is keyed with the view model's KEY_MEMO, not the intent extra key of the
            // same name below.
            map[SymptomViewModel.KEY_MEMO] = mDatabind.memoEditText.text.toString()
            mViewModel.updateRecord(map)
        }
    }

    companion object {
        private const val KEY_DATE = "date"
        private const val KEY_MEMO = "memo"

        fun openActivity(dateText: String, memo: String) {
            ActivityUtils.startActivity(
                bundleOf(KEY_DATE to dateText, KEY_MEMO to memo),
                PlanMemoActivity::class.java
            )
        }
    }
}
