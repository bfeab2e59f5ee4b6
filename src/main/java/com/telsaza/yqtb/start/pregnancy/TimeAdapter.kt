/*
 * Shows TimeEntity titles in a list where only the row whose position equals selectIndex is drawn
 * as selected.
 */
package com.telsaza.yqtb.start.pregnancy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.TimeEntity

class TimeAdapter : BaseQuickAdapter<TimeEntity, BaseViewHolder>(R.layout.item_guide_time_title) {

    var selectIndex = 0
        set(value) {
            // Redrawing every row updates both the old and the new selection. An index outside the
            // list leaves no row selected.
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: TimeEntity) {
        holder.setText(R.id.title_textView, item.time)
        holder.getView<View>(R.id.title_textView).isSelected = (selectIndex == holder.adapterPosition)
    }


}
