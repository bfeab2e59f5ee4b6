/*
 * Binds multi-select reason rows. A row is drawn selected when selectList contains an equal item.
 */
package com.telsaza.yqtb.start.pregnancy

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.ReasonEntity

class ReasonAdapter : DelayAnimalAdapter<ReasonEntity, BaseViewHolder>(R.layout.item_guide_question, 2) {

    /**
     * Editing this list does not trigger a redraw, so callers must notify the adapter after adding
     * or removing items.
     */
    val selectList = mutableListOf<ReasonEntity>()

    override fun convert(holder: BaseViewHolder, item: ReasonEntity) {
        holder.setText(R.id.content_textView, item.title)
        holder.setTextColor(R.id.content_textView, ColorUtils.getColor(com.normenex.common.R.color.black63))
        holder.getView<View>(R.id.content_textView).isSelected = selectList.contains(item)
    }
}
