/*
 * Shows time options as 70 dp rows with a leading icon and highlights the row whose position
 * equals selectIndex.
 */
package com.telsaza.yqtb.start.diet

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.TimeExerciseEntity

class TimeAdapter : DelayAnimalAdapter<TimeExerciseEntity, BaseViewHolder>(R.layout.item_guide_birthday, 2) {
    /**
     * -1 selects no row; every assignment rebinds all rows, so both the old and the new selection
     * redraw.
     */
    var selectIndex = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun convert(holder: BaseViewHolder, item: TimeExerciseEntity) {
        holder.setText(R.id.content_textView, item.time)
        holder.getView<TextView>(R.id.content_textView).apply {
            isSelected = holder.adapterPosition == selectIndex
            //设置高度
            layoutParams = layoutParams.apply {
                // Height is set on every bind because recycled views keep their old layout params.
                height = SizeUtils.dp2px(70f)
            }
            //绘制图片
            setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0)
            if (isSelected) {
                compoundDrawables[0].setTint(Color.WHITE)
            } else {
                compoundDrawables[0].setTint(ColorUtils.getColor(com.normenex.common.R.color.black63))
            }
        }
    }
}
