/*
 * Lists the period-regularity options as single-select rows. A row is drawn selected when its
 * position equals selectIndex, and -1 selects none.
 */
package com.telsaza.yqtb.start.pregnancy

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.PeriodRegularEntity

class PeriodRegularAdapter : DelayAnimalAdapter<PeriodRegularEntity, BaseViewHolder>(R.layout.item_guide_birthday) {

    var selectIndex: Int = -1
        set(value) {
            field = value
            // Rebinding all rows clears the previous selection without having to track it.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: PeriodRegularEntity) {
        holder.setText(R.id.content_textView, item.content)
        holder.getView<View>(R.id.content_textView).isSelected = selectIndex == holder.adapterPosition
        holder.setTextColor(R.id.content_textView, ColorUtils.getColor(com.normenex.common.R.color.black63))
    }

}
