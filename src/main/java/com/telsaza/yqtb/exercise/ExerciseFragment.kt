/*
 * The exercise tab. A fixed list of three difficulty levels sits above category groups fetched
 * from the server, both in one RecyclerView through ConcatAdapter. Data loads on first show and on
 * pull-to-refresh. Success fills the lower list; failure ends the refresh as failed.
 */
package com.telsaza.yqtb.exercise

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentExerciseBinding
import com.telsaza.yqtb.entity.ExerciseDifficultEntity

/**
 * 锻炼: the three difficulty levels above the exercise categories.
 */
class ExerciseFragment : BaseFragment<ExerciseViewModel, FragmentExerciseBinding>() {

    private val difficultyAdapter = ExerciseDifficultyAdapter()

    private val exerciseAdapter = ExerciseAdapter()

    override fun createObserver() {
        mViewModel.exerciseListResult.observe(this) {
            // Ends the refresh spinner before showing the groups. The same observer serves both
            // the first load and pull-to-refresh.
            mDatabind.exerciseRefreshLayout.finishRefresh()
            exerciseAdapter.setList(it)
        }
        mViewModel.exerciseListFailed.observe(this) { mDatabind.exerciseRefreshLayout.finishRefresh(false) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleTextView.text = "锻炼"
        difficultyAdapter.setList(
            listOf(
                ExerciseDifficultEntity(1, "零基础"),
                ExerciseDifficultEntity(2, "进阶"),
                ExerciseDifficultEntity(3, "高阶")
            )
        )
        // Opens the list screen for the tapped level and passes it the level entity.
        difficultyAdapter.setOnItemClickListener { _, _, position ->
            ExerciseDifficultyListActivity.openActivity(difficultyAdapter.getItem(position))
        }
        mDatabind.exerciseRecyclerView.adapter = ConcatAdapter(difficultyAdapter, exerciseAdapter)
        mDatabind.exerciseRefreshLayout.setOnRefreshListener {
            mViewModel.getExerciseList()
        }
    }

    /**
     * Runs once, on the first show, through BaseFragment's onFragmentRefresh.
     */
    override fun onViewPagerLazyLoad() {
        mViewModel.getExerciseList()
    }
}
