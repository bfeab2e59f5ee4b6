/*
 * Binds VideoEntity items into item_exercise_base_course rows, showing the cover, the video name
 * and one line joining duration with calories. LoadMoreModule adds the library's paging support to
 * the list.
 */
package com.telsaza.yqtb.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.util.ZZWebImage

class AVideoAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_exercise_base_course), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        ZZWebImage.display(holder.getView<ImageView>(R.id.cover_imageView), item.defaultImage)
        holder.setText(R.id.title_textView,item.videoName)
        holder.setText(R.id.consume_textView,"${getTimeText(item.durationSecond)}·${item.consumeKcal}千卡")
    }


    /**
     * Splits whole seconds into minutes by integer division and leftover seconds by remainder, so
     * 125 gives 2 and 5 and renders as "2分5秒".
     */
    private fun getTimeText(second: Int): String {
        val minute= second/60
        val mSecond= second%60
        return "${minute}分${mSecond}秒"
    }
}
