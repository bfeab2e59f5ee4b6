/*
 * Binds weight entries as ruler ticks. Every tenth adapter position shows its number above a
 * taller, darker tick, and all other positions show a short, faint tick with the label hidden.
 */
package com.telsaza.yqtb.start.diet

import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.WeightEntity

class HopeWeightAdapter: BaseQuickAdapter<WeightEntity, BaseViewHolder>(R.layout.item_guide_weight) {

    override fun convert(holder: BaseViewHolder, item: WeightEntity) {
        holder.setText(R.id.weight_textView, item.weight.toString())
        val position = holder.absoluteAdapterPosition
        val scaleView = holder.getView<View>(R.id.scale_view)
        // Both branches set visibility, height and alpha because holders are recycled; with a list
        // starting at 30 kg, positions 0, 10 and 20 label 30, 40 and 50.
        if (position % 10 == 0) {
            holder.setVisible(R.id.weight_textView, true)
            val layoutParams = scaleView.layoutParams
            layoutParams.height = SizeUtils.dp2px(61f)
            scaleView.layoutParams = layoutParams
            scaleView.alpha = 0.4f
        } else {
            holder.setVisible(R.id.weight_textView, false)
            val layoutParams = scaleView.layoutParams
            layoutParams.height = SizeUtils.dp2px(31f)
            scaleView.layoutParams = layoutParams
            scaleView.alpha = 0.2f
        }
    }

}
