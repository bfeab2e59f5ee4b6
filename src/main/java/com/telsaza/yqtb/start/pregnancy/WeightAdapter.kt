/*
 * Draws a weight ruler. Each WeightEntity becomes a tick labelled with its weight cut to an
 * integer. Ticks alternate by adapter position between long labelled ticks and short unlabelled
 * ones.
 */
package com.telsaza.yqtb.start.pregnancy

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.WeightEntity

class WeightAdapter : BaseQuickAdapter<WeightEntity, BaseViewHolder>(R.layout.item_guide_height) {

    override fun convert(holder: BaseViewHolder, item: WeightEntity) {
        // toInt drops the fraction, so 62.8 shows as 62.
        holder.setText(R.id.height_textView, item.weight.toInt().toString())
        val position = holder.adapterPosition
        val scaleView = holder.getView<View>(R.id.scale_view)
        // Even positions (0, 2, 4…) get a 50dp tick with a visible dark label. Odd positions get a
        // 20dp tick with the label hidden. Both branches set the visibility, colour and width,
        // because a recycled holder keeps the previous row's values.
        if (position % 2 == 0) {
            holder.setVisible(R.id.height_textView, true)
            holder.setTextColor(R.id.height_textView, Color.parseColor("#333333"))
            var layoutParams = scaleView.layoutParams
            layoutParams.width = SizeUtils.dp2px(50f)
            scaleView.layoutParams = layoutParams
        } else {
            holder.setVisible(R.id.height_textView, false)
            holder.setTextColor(R.id.height_textView, Color.parseColor("#66333333"))
            var layoutParams = scaleView.layoutParams
            layoutParams.width = SizeUtils.dp2px(20f)
            scaleView.layoutParams = layoutParams
        }
    }
}
