/*
 * Shows the videos of one activity: openActivity packs a name and an id into the launch extras,
 * initView reads them, sets the title and asks ActivityViewModel for that id's video list, and the
 * observers in createObserver fill the adapter and end the pull-to-refresh. Pulling to refresh
 * repeats the same request, and tapping a row opens CourseDetailActivity with that row's videoId.
 */
package com.telsaza.yqtb.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.course.CourseDetailActivity
import com.telsaza.yqtb.databinding.ActivityDifficultyListBinding

class ActivityVideoListActivity : BaseActivity<ActivityViewModel, ActivityDifficultyListBinding>() {

    companion object{
        private const val KEY_ACTIVITY_NAME="activityName"
        private const val KEY_ACTIVITY_ID ="activityId"

        fun openActivity(name:String,id:Int){
            ActivityUtils.startActivity(bundleOf(
                Pair(KEY_ACTIVITY_NAME,name),
                Pair(KEY_ACTIVITY_ID,id)
            ), ActivityVideoListActivity::class.java)
        }
    }

    /**
     * Stays 0 when the launch intent has no activityId extra, and that 0 is then sent in every
     * request.
     */
    private var activityId = 0
    
    private val aVideoAdapter by lazy { AVideoAdapter() }
    
    

    override fun createObserver() {
        mViewModel.activityVideoListResult.observe(this){
            mDatabind.refreshLayout.finishRefresh()
            aVideoAdapter.setList(it)
        }
        // Ends the refresh marked as failed and leaves the adapter's current list as it was.
        mViewModel.requestFailed.observe(this) { mDatabind.refreshLayout.finishRefresh(false) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            activityId= getIntExtra(KEY_ACTIVITY_ID,activityId)
            val name=getStringExtra(KEY_ACTIVITY_NAME)
            mDatabind.titleLayout.titleTextView.text=name
        }
        mDatabind.difficultyRecyclerView.adapter=aVideoAdapter
        aVideoAdapter.setOnItemClickListener { _, _, position ->
            val item=aVideoAdapter.getItem(position)
            CourseDetailActivity.openActivity(item.videoId)
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            mViewModel.getActivityVideoList(activityId)
        }
        mViewModel.getActivityVideoList(activityId)
    }
}
