/*
 * Renders a single-choice list of options. The selected row is the one whose position equals
 * index; it gets the selected state and a highlight text color, while the other rows use default
 * colors.
 */
package com.telsaza.yqtb.plan

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R

class LeucorrheaAdapter : BaseQuickAdapter<LeucorrheaEntity, BaseViewHolder>(R.layout.item_choose_leucorrhea) {

    /**
     * -1 means no row is selected. The setter redraws every row, so the old and new selections
     * both update.
     */
    var index: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: LeucorrheaEntity) {
        // Compares the holder's adapter position, not the item, so selection follows position.
        if (index == holder.adapterPosition) {
            holder.itemView.isSelected = true
            holder.setTextColor(R.id.title_textView, Color.parseColor("#93D8FF"))
            holder.setTextColor(R.id.describe_textView, Color.parseColor("#93D8FF"))
        } else {
            holder.itemView.isSelected = false
            holder.setTextColor(R.id.title_textView, Color.parseColor("#333333"))
            holder.setTextColor(R.id.describe_textView, Color.parseColor("#B3333333"))
        }
        holder.setText(R.id.title_textView, item.title)
        holder.setText(R.id.describe_textView, item.describe)
    }
}
