/*
 * Lists the children of one activity in a three-column grid. openActivity packs the title and id
 * into the extras. initView shows the title, stores the id and requests the children, and each
 * refresh reuses that stored id. Tapping a cell opens ActivityVideoListActivity.
 */
package com.telsaza.yqtb.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityNormalRecyclerBinding

class ActivityListActivity : BaseActivity<ActivityViewModel, ActivityNormalRecyclerBinding>() {

    companion object {
        /**
         * The keys "title" and "id" must match the ones that initView reads back.
         */
        fun openActivity(title: String, id: Int) {
            val bundle = bundleOf("title" to title, "id" to id)
            ActivityUtils.startActivity(bundle, ActivityListActivity::class.java)
        }
    }

    private var activityId = 0
    private val adapter = ActivityChildAdapter()

    override fun createObserver() {
        mViewModel.activityChildListResult.observe(this, { resultState ->
            mDatabind.refreshLayout.finishRefresh()
            adapter.setList(resultState)
        })
        mViewModel.requestFailed.observe(this) { mDatabind.refreshLayout.finishRefresh(false) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            mDatabind.titleLayout.titleTextView.text = it.getStringExtra("title")
            // Falls back to 0 when the id extra is missing, and that 0 is still requested as it
            // is.
            activityId = it.getIntExtra("id", 0)
            mViewModel.getActivityChildList(activityId)
        }
        val recyclerView = mDatabind.listRecyclerView
        // Adds only 19dp of horizontal padding. Together with the 6dp cell margin from
        // ActivityChildAdapter, the outer edge gap comes to 25dp.
        recyclerView.setPadding(SizeUtils.dp2px(19f), 0, SizeUtils.dp2px(19f), 0)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val activityTitle = adapter.getItem(position)
            ActivityVideoListActivity.openActivity(activityTitle.name, activityTitle.id)
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            mViewModel.getActivityChildList(activityId)
        }
    }

}
