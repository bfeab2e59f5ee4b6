/*
 * Binds each CourseItemEntity to a course row: the cover from item.image, the title from its
 * video's name, and a line with duration and calories. LoadMoreModule adds the paging footer that
 * ExerciseDifficultyListActivity drives.
 */
package com.telsaza.yqtb.exercise

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.util.ZZWebImage

class DifficultyAdapter :
    BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_exercise_base_course),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        val coverImageView = holder.getView<ImageView>(R.id.cover_imageView)
        ZZWebImage.display(coverImageView, item.image)
        holder.setText(R.id.title_textView, item.video.videoName)
        // For durationSecond 125 and consumeKcal 30, this shows "2分5秒·30千卡".
        holder.setText(R.id.consume_textView, getTimeText(item.video.durationSecond) + "·" + item.video.consumeKcal + "千卡")
    }

    private fun getTimeText(second: Int): String {
        return (second / 60).toString() + "分" + (second % 60) + "秒"
    }
}
