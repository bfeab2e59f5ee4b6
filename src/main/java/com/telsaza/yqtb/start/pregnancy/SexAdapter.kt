/*
 * Binds each SexEntity to a guide-question row. The row is marked selected when the item is in
 * selectList, and its text always gets the same fixed colour.
 */
package com.telsaza.yqtb.start.pregnancy

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.SexEntity
import android.view.View

class SexAdapter : DelayAnimalAdapter<SexEntity, BaseViewHolder>(R.layout.item_guide_question) {
    /**
     * Rows only reflect changes to this list once they are rebound. Membership is tested with the
     * entity's equals.
     */
    val selectList: MutableList<SexEntity> = arrayListOf()
    override fun convert(holder: BaseViewHolder, item: SexEntity) {
        holder.setText(R.id.content_textView, item.title)
        holder.getView<View>(R.id.content_textView).isSelected = selectList.contains(item)
        holder.setTextColor(R.id.content_textView, ColorUtils.getColor(com.normenex.common.R.color.black63))
    }

}
