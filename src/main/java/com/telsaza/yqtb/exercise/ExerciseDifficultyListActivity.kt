/*
 * Shows the courses of one difficulty level as a paged list. openActivity puts the entity in the
 * extras. initView reads it back and finishes if it is absent; otherwise it sets the title, wires
 * load-more and item clicks, and requests page 1. Each page posted to exerciseListResult is
 * appended and sets the load-more state, while a failure steps pageNo back so the footer's retry
 * asks for the same page.
 */
package com.telsaza.yqtb.exercise

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.course.CourseDetailActivity
import com.telsaza.yqtb.databinding.ActivityDifficultyListBinding
import com.telsaza.yqtb.entity.ExerciseDifficultEntity

class ExerciseDifficultyListActivity :
    BaseActivity<ExerciseDifficultyViewModel, ActivityDifficultyListBinding>() {

    companion object {
        private const val KEY_DIFFICULTY_LEVEL = "difficultyLevel"

        fun openActivity(entity: ExerciseDifficultEntity) {
            // The entity is stored as a Serializable, matching the getSerializableExtra read in
            // initView.
            val bundle = bundleOf(KEY_DIFFICULTY_LEVEL to entity)
            ActivityUtils.startActivity(bundle, ExerciseDifficultyListActivity::class.java)
        }
    }

    private var difficultyLevel: ExerciseDifficultEntity? = null
    /**
     * Holds the last page requested. The first load asks for 1, and each load-more asks for the
     * next; a failed one is taken back, so the footer's retry asks for it again.
     */
    private var pageNo = 1
    private val difficultyAdapter: DifficultyAdapter by lazy {
        DifficultyAdapter()
    }

    override fun createObserver() {
        mViewModel.exerciseListResult.observe(this) {
            // A null or empty page ends paging so no further load is asked for, and a non-empty
            // one just completes the current load.
            if (it.items?.isNotEmpty() == true) {
                difficultyAdapter.loadMoreModule.loadMoreComplete()
            } else {
                difficultyAdapter.loadMoreModule.loadMoreEnd()
            }
            difficultyAdapter.addData(it.items?.toMutableList() ?: arrayListOf())
        }
        mViewModel.exerciseListFailed.observe(this) {
            pageNo--
            difficultyAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        difficultyLevel = intent?.getSerializableExtra(KEY_DIFFICULTY_LEVEL) as ExerciseDifficultEntity?
        if (difficultyLevel == null) {
            finish()
            return
        }

        mDatabind.titleLayout.titleTextView.text = difficultyLevel?.title

        mDatabind.difficultyRecyclerView.adapter = difficultyAdapter

        difficultyAdapter.loadMoreModule.isEnableLoadMore = true
        difficultyAdapter.loadMoreModule.isAutoLoadMore = true
        difficultyAdapter.loadMoreModule.setOnLoadMoreListener {
            // The increment comes before the request, so the first load-more asks for page 2.
            pageNo ++
            mViewModel.getExerciseList(difficultyLevel!!.id, pageNo)
        }

        difficultyAdapter.setOnItemClickListener { adapter, view, position ->
            val line = difficultyAdapter.getItem(position)
            CourseDetailActivity.openActivity(line.video.videoId)
        }

        mViewModel.getExerciseList(difficultyLevel!!.id, pageNo)
    }
}
