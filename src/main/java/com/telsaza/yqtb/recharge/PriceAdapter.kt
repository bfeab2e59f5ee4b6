/*
 * Binds RechargePriceEntity items to price rows and highlights one row by its position. Setting
 * selectIndex redraws the whole list, so both the old and the new selected rows update.
 */
package com.telsaza.yqtb.recharge

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.entity.RechargePriceEntity

class PriceAdapter : BaseQuickAdapter<RechargePriceEntity, BaseViewHolder>(R.layout.item_recharge_price) {

    /**
     * The default of 0 selects the first row. There is no range check, so an index outside the
     * list highlights no row.
     */
    var selectIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: RechargePriceEntity) {
        holder.setText(R.id.title_textView,item.name)
        // Turns literal backslash-n pairs into real line breaks, so the text a\nb shows on two
        // lines.
        holder.setText(R.id.describe_textView,item.description.replace("\\n","\n"))
        holder.setText(R.id.price_textView,item.price)
        holder.setText(R.id.valid_unit_textView,"/"+item.unit)
        holder.setText(R.id.original_price_textView,"¥${item.originPrice}/${item.unit}")
        holder.getView<View>(R.id.content_layout).isSelected = (selectIndex == holder.adapterPosition)
        val tips = item.tips
        // The tag view is hidden when tips is null or empty.
        holder.setGone(R.id.tag_textView,tips.isNullOrEmpty())
        holder.setText(R.id.tag_textView,item.tips)
    }
}
