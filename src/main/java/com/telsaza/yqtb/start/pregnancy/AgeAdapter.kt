/*
 * Shows age-range strings as rows and highlights one chosen row: setting selectedIndex rebinds all
 * rows, and convert works out each row's text colors and selected state from that index.
 */
package com.telsaza.yqtb.start.pregnancy

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.DelayAnimalAdapter
import com.telsaza.yqtb.view.GradientTextView

class AgeAdapter: DelayAnimalAdapter<String, BaseViewHolder>(R.layout.item_guide_age,2) {

    /**
     * Starts at -1, so no row is chosen because no adapter position matches it.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<GradientTextView>(R.id.age_textView)
        textView.setText(item)
        if (selectedIndex == holder.adapterPosition){
            textView.setColor(Color.WHITE,Color.WHITE)
        }else{
            // Unselected rows at positions 0 and 1 get one color pair, and later rows get another.
            if (holder.adapterPosition>1){
                textView.setColor(Color.parseColor("#457DE9"), Color.parseColor("#AD5CED"))
            }else{
                textView.setColor(Color.parseColor("#41B618"), Color.parseColor("#46C2DD"))
            }
        }
        holder.getView<View>(R.id.age_layout).isSelected =selectedIndex == holder.adapterPosition
    }

}
