/*
 * Shows recent sport videos with paging. initView requests page 1, and each load-more call raises
 * page and asks the view model again. The observer replaces the list for page 1 and appends for
 * later pages. Tapping a row opens the course player with just that item.
 */
package com.telsaza.yqtb.stat

import android.os.Bundle
import androidx.lifecycle.Observer
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.databinding.ActivityMoreSportListBinding

class MoreSportListActivity : BaseActivity<SportViewModel, ActivityMoreSportListBinding>() {

    private val sportAdapter = SportAdapter()

    private var page = 1

    private var module = 1

    override fun createObserver() {
        mViewModel.sportRecordListResult.observe(this, Observer {
            // This test relies on page already holding the number of the request whose result is
            // arriving.
            if (page == 1) {
                sportAdapter.setList(it)
            } else {
                sportAdapter.addData(it)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = "最近运动"
        mDatabind.recordRecyclerView.adapter = sportAdapter
        sportAdapter.setOnItemClickListener { adapter, view, position ->
            val courseItemEntity: CourseItemEntity = sportAdapter.getItem(position)
            // Passes module (1 here), 0 and a one-item list holding the tapped entry.
            CoursePlayerActivity.openActivity(module, 0, listOf(courseItemEntity))
        }
        sportAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request so that the observer appends the result instead of
            // replacing the list.
            page++
            mViewModel.getSportRecordList(page)
        }
        mViewModel.getSportRecordList(page)
    }
}
