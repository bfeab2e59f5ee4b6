/*
 * Binds each VideoEntity into an item_exercise_course row, with the cover from detailImage and the
 * title from videoName.
 */
package com.telsaza.yqtb.course

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.databinding.ItemExerciseCourseBinding
import com.telsaza.yqtb.util.display

class CourseAdapter : BaseQuickAdapter<VideoEntity, BaseDataBindingHolder<ItemExerciseCourseBinding>>(R.layout.item_exercise_course) {

    override fun convert(holder: BaseDataBindingHolder<ItemExerciseCourseBinding>, item: VideoEntity) {
        // The !! throws if the holder has no binding, so the row layout must be a data-binding
        // layout.
        holder.dataBinding!!.run {
            moreCoverImageView.display(item.detailImage)
            titleTextView.text = item.videoName
        }
    }
}
