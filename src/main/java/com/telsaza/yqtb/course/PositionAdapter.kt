/*
 * Shows a list of body-part entries, each rendered from item_course_body_part by loading the
 * entry's image into part_imageView through ZZWebImage. The image is the only field of
 * PositionEntity that is bound.
 */
package com.telsaza.yqtb.course

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.entity.PositionEntity
import com.telsaza.yqtb.util.ZZWebImage

class PositionAdapter :
    BaseQuickAdapter<PositionEntity, BaseViewHolder>(R.layout.item_course_body_part) {
    override fun convert(holder: BaseViewHolder, item: PositionEntity) {
        ZZWebImage.display<String>(holder.getView(R.id.part_imageView), item.image)
    }
}
