/*
 * Binds each NormalRecordEntity to one list row, showing the date and the value text. The value
 * goes into temperature_textView for every record type, weight and folate included.
 */
package com.telsaza.yqtb.analyse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.stat.entity.NormalRecordEntity

class NormalRecordAdapter: BaseQuickAdapter<NormalRecordEntity, BaseViewHolder>(R.layout.item_normal_record){
    override fun convert(holder: BaseViewHolder, item: NormalRecordEntity) {
        holder.setText(R.id.date_textView,item.date)
        holder.setText(R.id.temperature_textView,item.text)
    }
}
