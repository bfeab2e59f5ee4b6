/*
 * Draws a weight ruler in which each row is one tick, and only every tenth position shows its
 * weight label.
 */
package com.telsaza.yqtb.start.diet

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.WeightEntity

class WeightAdapter :
    BaseQuickAdapter<WeightEntity, BaseViewHolder>(R.layout.item_guide_weight) {
    override fun convert(holder: BaseViewHolder, item: WeightEntity) {
        holder.setText(R.id.weight_textView, "${item.weight}")

        val pos = holder.adapterPosition
        holder.getView<View>(R.id.scale_view).apply {
            // Positions 0, 10, 20 and so on get a tall 61 dp tick at 0.4 alpha with the label
            // shown; all others get a short 31 dp tick at 0.2 alpha with the label hidden.
            if (pos % 10 == 0) {
                holder.setVisible(R.id.weight_textView, true)
                //设置高度
                layoutParams = layoutParams.apply {
                    height = SizeUtils.dp2px(61f)
                }
                alpha = 0.4f
            } else {
                // Both branches set visibility, height and alpha, so a recycled row never keeps a
                // major tick's look.
                holder.setVisible(R.id.weight_textView, false)
                layoutParams = layoutParams.apply {
                    height = SizeUtils.dp2px(31f)
                }
                alpha = 0.2f
            }
        }
    }
}
