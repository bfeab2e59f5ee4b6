/*
 * Binds multi-select question rows. A row is drawn selected when its item is in selectList.
 */
package com.telsaza.yqtb.start.pregnancy

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.QuestionEntity

class QuestionAdapter : DelayAnimalAdapter<QuestionEntity, BaseViewHolder>(R.layout.item_guide_question, 2) {

    /**
     * Matching uses equals. Changing this list does not redraw any rows, so the caller must notify
     * the adapter afterwards.
     */
    val selectList = mutableListOf<QuestionEntity>()

    override fun convert(holder: BaseViewHolder, item: QuestionEntity) {
        holder.setText(R.id.content_textView, item.title)
        holder.getView<View>(R.id.content_textView).isSelected = selectList.contains(item)
        holder.setTextColor(R.id.content_textView, ColorUtils.getColor(com.normenex.common.R.color.black63))
    }
}
