/*
 * Shows illness options as single-select rows whose selected state comes from selectIndex. A value
 * of -1 means no row is selected.
 */
package com.telsaza.yqtb.start.pregnancy

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.IllnessEntity

class IllnessAdapter : DelayAnimalAdapter<IllnessEntity, BaseViewHolder>(R.layout.item_guide_birthday) {

    var selectIndex: Int = -1
        set(value) {
            field = value
            // Every row is rebound, so the old and the new selected rows both refresh.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: IllnessEntity) {
        holder.setText(R.id.content_textView, item.content)
        val textView = holder.getView<TextView>(R.id.content_textView)
        textView.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.black63))
        textView.isSelected = selectIndex == holder.adapterPosition
        val layoutParams = textView.layoutParams
        // Height is forced to 80dp on each bind, which overrides the shared item_guide_birthday
        // layout.
        layoutParams.height = SizeUtils.dp2px(80f)
        textView.layoutParams = layoutParams
    }
}
