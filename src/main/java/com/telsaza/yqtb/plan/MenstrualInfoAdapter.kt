/*
 * Shows titled groups, each with a nested list of options. Tapping an option makes it the only
 * selected one in its group and posts an UpdateEvent on the default EventBus.
 */
package com.telsaza.yqtb.plan

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.plan.entity.InfoChildEntity
import com.telsaza.yqtb.plan.entity.MenstrualInfoLocalEntity

import org.greenrobot.eventbus.EventBus

class MenstrualInfoAdapter :
    BaseQuickAdapter<MenstrualInfoLocalEntity, BaseViewHolder>(R.layout.item_menstrual_info) {
    override fun convert(holder: BaseViewHolder, item: MenstrualInfoLocalEntity) {
        holder.setText(R.id.name_textView, item.title)
        val childRecyclerView = holder.getView<RecyclerView>(R.id.menstrual_info_child_recyclerView)
        // toMutableList copies the list but shares its entries. The selected flags that clicks set
        // therefore land on the entities in item.infoList and survive the new child adapter made
        // on each bind.
        val childAdapter = MenstrualInfoChildAdapter()
        childRecyclerView.adapter = childAdapter
        childAdapter.setNewInstance(item.infoList.toMutableList())
    }

    inner class MenstrualInfoChildAdapter :
        BaseQuickAdapter<InfoChildEntity, BaseViewHolder>(R.layout.item_menstrual_info_child),
        OnItemClickListener {

        init {
            setOnItemClickListener(this)
        }

        override fun convert(holder: BaseViewHolder, item: InfoChildEntity) {
            holder.setText(R.id.content_textView, item.content)
            holder.getView<TextView>(R.id.content_textView).isSelected = item.selected
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Single choice: tapping position 2 sets selected true on entry 2 and false on every
            // other entry, then redraws the whole child list.
            for (i in data.withIndex()) {
                i.value.selected = i.index == position
            }
            notifyDataSetChanged()
            EventBus.getDefault().post(UpdateEvent())
        }
    }
}
