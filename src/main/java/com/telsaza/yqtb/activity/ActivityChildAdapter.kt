/*
 * Binds child ActivityEntity items into the same row layout that CourseTwoAdapter uses, and adds a
 * 6dp margin on every side of root_layout so that neighbouring grid cells are spaced apart.
 */
package com.telsaza.yqtb.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.entity.ActivityEntity
import com.telsaza.yqtb.util.ZZWebImage

class ActivityChildAdapter : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_item_home_activity_two) {
    override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
        val layout = holder.getView<View>(R.id.root_layout)
        val layoutParams = layout.layoutParams
        // Margins are set only when the parent supplies MarginLayoutParams. Assigning the params
        // back afterwards makes the view request a new layout with the changed margins.
        when (layoutParams) {
            is ViewGroup.MarginLayoutParams -> {
                val side = SizeUtils.dp2px(6f)
                layoutParams.marginStart = side
                layoutParams.topMargin = side
                layoutParams.marginEnd = side
                layoutParams.bottomMargin = side
            }
        }
        layout.layoutParams = layoutParams
        holder.setText(R.id.title_textView, item.name)
        ZZWebImage.display(holder.getView<ImageView>(R.id.more_cover_imageView), item.image)

    }

}
