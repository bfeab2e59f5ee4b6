/*
 * Renders each ExerciseEntity as a section with an optional tip tag, a title, pipe-joined labels
 * and a nested list of its videos. The nested adapter's layout follows showStyle, and tapping a
 * video opens CourseDetailActivity with its videoId.
 */
package com.telsaza.yqtb.exercise

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.CourseDetailActivity
import com.telsaza.yqtb.databinding.ItemExerciseBinding
import com.telsaza.yqtb.entity.ExerciseEntity

class ExerciseAdapter : BaseQuickAdapter<ExerciseEntity, BaseDataBindingHolder<ItemExerciseBinding>>(R.layout.item_exercise) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemExerciseBinding>,
        item: ExerciseEntity
    ) {
        val binding = holder.dataBinding!!
        binding.apply {
            // Visibility is set both ways on every bind, so a recycled row never keeps another
            // item's tag state.
            tagTextView.visibility = if (item.tips.isEmpty()) View.GONE else View.VISIBLE
            tagTextView.text = item.tips
            titleTextView.text = item.name
            labelsTextView.text = item.label.asSequence().joinToString(separator = " | ")
            if (item.video.isNotEmpty()) {
                // showStyle 2 picks the small layout, and every other value falls back to the
                // regular one.
                val nestAdapter = if (item.showStyle == 2) {
                    ExerciseCourseSmallAdapter()
                } else {
                    ExerciseCourseAdapter()
                }
                courseRecyclerView.adapter = nestAdapter
                nestAdapter.setOnItemClickListener { adapter, view, position ->
                    val line = nestAdapter.getItem(position)
                    CourseDetailActivity.openActivity(line.videoId)
                }
                nestAdapter.setList(item.video)
            } else {
                // Clearing the adapter stops a recycled row from showing the previous item's
                // videos.
                courseRecyclerView.adapter = null
            }
        }
    }
}
