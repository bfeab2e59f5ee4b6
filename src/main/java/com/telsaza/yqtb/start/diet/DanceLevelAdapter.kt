/*
 * Lists DanceLevelEntity items as fixed-height text rows with a left icon and highlights the
 * chosen row. A tap stores the position in selectIndex, whose setter triggers a full rebind, and
 * 100 ms later a NextEvent is posted on the UI thread. convert derives both the selected state and
 * the icon tint from selectIndex.
 */
package com.telsaza.yqtb.start.diet

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.DanceLevelEntity
import org.greenrobot.eventbus.EventBus

class DanceLevelAdapter: DelayAnimalAdapter<DanceLevelEntity, BaseViewHolder>(R.layout.item_guide_birthday) {
    var selectIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            selectIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DanceLevelEntity) {
        holder.setText(R.id.content_textView, item.content)
        val tv = holder.getView<TextView>(R.id.content_textView)
        tv.isSelected = selectIndex == holder.adapterPosition
        val params = tv.layoutParams
        // The height is forced to 70 dp, converted to pixels, on every bind, which replaces
        // whatever height the layout params held.
        params.height = SizeUtils.dp2px(70f)
        tv.layoutParams = params
        tv.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0)
        // The tint is applied after setCompoundDrawablesWithIntrinsicBounds because it targets the
        // left drawable that call just set. The icon is white when selected and black63 otherwise.
        if (tv.isSelected) {
            tv.compoundDrawables[0].setTint(Color.WHITE)
        } else {
            tv.compoundDrawables[0].setTint(ColorUtils.getColor(com.normenex.common.R.color.black63))
        }
    }
}
