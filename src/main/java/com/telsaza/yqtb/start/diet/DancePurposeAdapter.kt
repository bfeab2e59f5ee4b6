/*
 * Shows DancePurposeEntity items as a name with a top image and highlights the chosen cell through
 * the container's selected state. Clicking a cell sets selectedIndex, which refreshes all cells,
 * and schedules a NextEvent on the EventBus 100 ms later on the UI thread.
 */
package com.telsaza.yqtb.start.diet

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.DancePurposeEntity
import org.greenrobot.eventbus.EventBus

class DancePurposeAdapter: DelayAnimalAdapter<DancePurposeEntity, BaseViewHolder>(R.layout.item_guide_dance_purpose, 2) {
    var selectedIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Both colours are parsed once per adapter. The text always gets selectedColor and the top
     * image always gets the normalColor filter, whatever the selection, so only content_layout's
     * selected flag reflects the choice.
     */
    private val selectedColor = Color.parseColor("#333333")
    private val normalColor = Color.parseColor("#999999")

    init {
        setOnItemClickListener { _, _, position ->
            selectedIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DancePurposeEntity) {
        holder.setText(R.id.content_textView, item.name)
        holder.setTextColor(R.id.content_textView, selectedColor)
        holder.getView<ImageView>(R.id.top_imageView).setColorFilter(normalColor)
        holder.getView<View>(R.id.content_layout).isSelected = selectedIndex == holder.adapterPosition
        holder.setImageResource(R.id.top_imageView, item.resId)
    }
}
