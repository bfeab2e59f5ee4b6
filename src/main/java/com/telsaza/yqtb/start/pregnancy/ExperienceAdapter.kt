/*
 * Binds each ExperienceEntity's content to a text row and marks as selected the row whose position
 * equals selectIndex; changing selectIndex rebinds every row.
 */
package com.telsaza.yqtb.start.pregnancy

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.ExperienceEntity

class ExperienceAdapter : DelayAnimalAdapter<ExperienceEntity, BaseViewHolder>(R.layout.item_guide_birthday){

    /**
     * Starts at -1, so no row is selected until one is set.
     */
    var selectIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: ExperienceEntity) {
        holder.setText(R.id.content_textView,item.content)
        holder.getView<View>(R.id.content_textView).isSelected = selectIndex == holder.adapterPosition
        // Every row gets the same color, so the selection shows only through isSelected.
        holder.setTextColor(R.id.content_textView, ColorUtils.getColor(com.normenex.common.R.color.black63))
    }
}
