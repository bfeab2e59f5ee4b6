/*
 * Binds goal cards, each with a title, description and image, and highlights the card at
 * selectIndex. A value of -1 leaves every card unselected.
 */
package com.telsaza.yqtb.start.pregnancy

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.PurposeEntity

class PurposeAdapter : DelayAnimalAdapter<PurposeEntity, BaseViewHolder>(R.layout.item_guide_purpose) {

    var selectIndex: Int = -1
        set(value) {
            field = value
            // A full rebind refreshes both the previously selected card and the newly selected
            // one.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: PurposeEntity) {
        holder.setText(R.id.title_textView, item.title)
        holder.setText(R.id.describe_textView, item.describe)
        holder.setImageResource(R.id.demo_imageView, item.resId)
        // The container and the title share the same selected flag, so both switch state together.
        holder.getView<View>(R.id.container_layout).isSelected = selectIndex == holder.adapterPosition
        holder.getView<View>(R.id.title_textView).isSelected = selectIndex == holder.adapterPosition
        // The selected card gets white, other rows grey. Both colours are set on every bind
        // because holders are recycled.
        holder.getView<TextView>(R.id.describe_textView)
            .setTextColor(if (selectIndex == holder.adapterPosition) Color.WHITE else Color.parseColor("#888888"))
    }
}
