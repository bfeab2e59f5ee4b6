/*
 * Binds each VideoEntity to the item_exercise_course_small row, which ExerciseAdapter picks when
 * showStyle is 2. The bind code matches ExerciseCourseAdapter, so only the inflated layout differs
 * between the two adapters.
 */
package com.telsaza.yqtb.exercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.databinding.ItemExerciseCourseSmallBinding
import com.telsaza.yqtb.util.ZZWebImage

class ExerciseCourseSmallAdapter :
    BaseQuickAdapter<VideoEntity, BaseDataBindingHolder<ItemExerciseCourseSmallBinding>>(R.layout.item_exercise_course_small) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemExerciseCourseSmallBinding>,
        item: VideoEntity
    ) {
        val binding = holder.dataBinding!!
        binding.apply {
            ZZWebImage.display(moreCoverImageView, item.defaultImage)
            titleTextView.text = item.videoName
        }
    }
}
