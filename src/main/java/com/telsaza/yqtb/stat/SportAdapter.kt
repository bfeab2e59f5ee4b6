/*
 * Binds each CourseItemEntity's video to a row. The row shows a cover image with a default
 * placeholder, the video name as its title, and the description as its subtitle. Load-more paging
 * comes from the base adapter and LoadMoreModule.
 */
package com.telsaza.yqtb.stat

import android.text.Html
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseLoadMoreAdapter
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.util.ZZWebImage

class SportAdapter : BaseLoadMoreAdapter<CourseItemEntity>(R.layout.item_sport_video), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        ZZWebImage.display(holder.getView(R.id.course_cover_imageView), item.video.defaultImage, holderResId = R.drawable.bg_default_image)
        holder.setText(R.id.title_textView, item.video.videoName)
        // The description is parsed as HTML so its tags become styled text instead of raw markup.
        // The compact mode flag needs API 24 or newer.
        holder.setText(R.id.subtitle_textView, Html.fromHtml(item.video.describe, Html.FROM_HTML_MODE_COMPACT))
    }
}
