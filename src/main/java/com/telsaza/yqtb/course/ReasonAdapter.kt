/*
 * Lists exit reasons. Tapping a row adds its text to the selected set, or removes it if it is
 * already there, and then redraws that row. getSelectList returns a copy in tap order.
 */
package com.telsaza.yqtb.course

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R

/** 退出原因，可多选：点击切换选中。 */
class ReasonAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_exit_dialog) {

    private val selectList = mutableListOf<String>()

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            // remove returns false when the text is absent, so this one call both deselects and
            // detects a new selection.
            if (!selectList.remove(item)) selectList.add(item)
            notifyItemChanged(position)
        }
    }

    fun getSelectList(): List<String> = selectList.toList()

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.reason_textView, item)
        holder.getView<View>(R.id.reason_textView).isSelected = selectList.contains(item)
    }
}
