/*
 * Binds a ruler-like height list in which each tick's style depends on the row's position, not its
 * height value. Every fifth row shows its label and a long tick. The other rows hide the label and
 * show a short tick.
 */
package com.telsaza.yqtb.start.pregnancy

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.HeightEntity

class HeightAdapter : BaseQuickAdapter<HeightEntity, BaseViewHolder>(R.layout.item_guide_height) {

    override fun convert(holder: BaseViewHolder, item: HeightEntity) {
        holder.setText(R.id.height_textView, item.height.toString())
        val position = holder.adapterPosition
        val scaleView = holder.getView<View>(R.id.scale_view)
        // Example: positions 0 and 10 get dark labels, positions 5 and 15 get the same colour at
        // reduced alpha, and positions 1 to 4 get no label.
        if (position % 5 == 0) {
            holder.setVisible(R.id.height_textView, true)
            if (position % 10 == 0) {
                holder.setTextColor(R.id.height_textView, Color.parseColor("#333333"))
            } else {
                holder.setTextColor(R.id.height_textView, Color.parseColor("#66333333"))
            }
            // Both branches set the width and the background, because a recycled holder keeps
            // whatever the other branch set.
            val layoutParams = scaleView.layoutParams
            layoutParams.width = SizeUtils.dp2px(50f)
            scaleView.layoutParams = layoutParams
            scaleView.setBackgroundResource(com.normenex.common.R.drawable.bg_r3_ffc1ce)
        } else {
            holder.setVisible(R.id.height_textView, false)
            val layoutParams = scaleView.layoutParams
            layoutParams.width = SizeUtils.dp2px(20f)
            scaleView.layoutParams = layoutParams
            scaleView.setBackgroundResource(R.drawable.bg_r3_d9)
        }
    }
}
