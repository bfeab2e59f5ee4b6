/*
 * Shows the activity tab. ActivityAdapter fills exerciseRecyclerView from the view model's
 * activityListResult, and both pull-to-refresh and the lazy load call getActivityList. A result
 * ends the refresh normally, while requestFailed ends it marked as failed.
 */
package com.telsaza.yqtb.activity

import android.os.Bundle
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentExerciseBinding
import java.util.Calendar

class ActivityFragment : BaseFragment<ActivityViewModel, FragmentExerciseBinding>() {

    private val activityAdapter = ActivityAdapter()

    override fun createObserver() {
        // setList replaces the whole list with each result rather than appending to it.
        mViewModel.activityListResult.observe(this, { resultState ->
            mDatabind.exerciseRefreshLayout.finishRefresh()
            activityAdapter.setList(resultState)

        })
        mViewModel.requestFailed.observe(this) { mDatabind.exerciseRefreshLayout.finishRefresh(false) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val calendar = Calendar.getInstance()
        mDatabind.titleTextView.text = SpanUtils().append("活动课程")
                .appendSpace(SizeUtils.dp2px(5f))
                .append("${calendar.get(Calendar.MONTH) + 1}月")
                .setFontSize(16, true)
                .create()
        mDatabind.exerciseRecyclerView.adapter = activityAdapter
        mDatabind.exerciseRefreshLayout.setOnRefreshListener {
            mViewModel.getActivityList()
        }
    }

    override fun onViewPagerLazyLoad() {
        mViewModel.getActivityList()
    }
}
