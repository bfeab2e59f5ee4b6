/*
 * Shows each BodilyEntity as a row with a name and an image, and marks one row as chosen. A click
 * stores the position in selectedIndex, whose setter redraws every row. Then, 100 ms later on the
 * UI thread, it posts a NextEvent on the default EventBus.
 */
package com.telsaza.yqtb.start.diet

import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.BodilyEntity
import org.greenrobot.eventbus.EventBus

class BodilyAdapter: DelayAnimalAdapter<BodilyEntity, BaseViewHolder>(R.layout.item_guide_bodily) {
    /**
     * -1 means nothing is chosen, because no row position ever equals it.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            selectedIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BodilyEntity) {
        holder.getView<View>(R.id.content_layout).isSelected = selectedIndex == holder.absoluteAdapterPosition
        holder.setText(R.id.name_textView, item.name)
        holder.setImageResource(R.id.show_imageView, item.resId)
    }
}
