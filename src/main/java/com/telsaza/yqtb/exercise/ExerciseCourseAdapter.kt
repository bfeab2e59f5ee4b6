/*
 * Binds each VideoEntity in an exercise section to the item_exercise_course row by passing the
 * cover view and defaultImage to ZZWebImage and setting the video name. ExerciseAdapter picks it
 * whenever showStyle is not 2.
 */
package com.telsaza.yqtb.exercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.databinding.ItemExerciseCourseBinding
import com.telsaza.yqtb.util.ZZWebImage

class ExerciseCourseAdapter :
    BaseQuickAdapter<VideoEntity, BaseDataBindingHolder<ItemExerciseCourseBinding>>(R.layout.item_exercise_course) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemExerciseCourseBinding>,
        item: VideoEntity
    ) {
        // The !! throws if the row layout has no data binding.
        val binding = holder.dataBinding!!
        binding.apply {
            ZZWebImage.display(moreCoverImageView, item.defaultImage)
            titleTextView.text = item.videoName
        }
    }
}
