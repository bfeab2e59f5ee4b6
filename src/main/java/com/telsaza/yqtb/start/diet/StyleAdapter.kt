/*
 * Lists dance styles by name and marks an item as selected when selectList contains it; callers
 * change selectList and then refresh the adapter.
 */
package com.telsaza.yqtb.start.diet

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.start.entity.DanceStyleEntity
import java.util.ArrayList

class StyleAdapter : DelayAnimalAdapter<DanceStyleEntity, BaseViewHolder>(R.layout.item_guide_dance_style, 2) {
    /**
     * Membership uses the entity's equals, so what counts as selected depends on how
     * DanceStyleEntity compares.
     */
    val selectList: MutableList<DanceStyleEntity> = ArrayList<DanceStyleEntity>()
    override fun convert(holder: BaseViewHolder, item: DanceStyleEntity) {
        holder.setText(R.id.content_textView, item.name)
        holder.getView<View>(R.id.content_textView).isSelected = item in selectList
    }
}
