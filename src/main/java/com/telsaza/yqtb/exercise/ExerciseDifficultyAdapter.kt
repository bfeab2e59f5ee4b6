/*
 * Shows each difficulty level as an image only, mapping the entity id to a mipmap icon, and binds
 * no text from the entity.
 */
package com.telsaza.yqtb.exercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.entity.ExerciseDifficultEntity

class ExerciseDifficultyAdapter :
    BaseQuickAdapter<ExerciseDifficultEntity, BaseViewHolder>(R.layout.item_exercise_difficulty) {

    override fun convert(
        holder: BaseViewHolder,
        item: ExerciseDifficultEntity
    ) {
        // Ids 1, 2 and 3 have icons, and any other id passes 0 instead of an icon.
        val resId = when (item.id) {
            1 -> R.mipmap.icon_exercise_0base
            2 -> R.mipmap.icon_exercise_advance
            3 -> R.mipmap.icon_exercise_high
            else -> 0
        }
        holder.setImageResource(R.id.difficulty_imageView, resId)
    }
}
