/*
 * Renders a list of ActivityEntity in four styles, each tied to a layout. getDefItemViewType maps
 * showStyle to a layout id that also serves as the view type, onCreateDefViewHolder inflates that
 * id, and convert switches on the same showStyle to pick a binder. Styles 1 and 4 show a single
 * cover that opens ActivityVideoListActivity. Styles 2 and 3 show a title, a "more" link to
 * ActivityListActivity and a nested list of the item's children.
 */
package com.telsaza.yqtb.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.entity.ActivityEntity
import com.telsaza.yqtb.util.ZZWebImage

class ActivityAdapter : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(0) {

    /**
     * The returned value is a layout resource id used directly as the view type, or 0 for a style
     * with no layout. onCreateDefViewHolder inflates it as a layout, and gives 0 an empty row.
     */
    override fun getDefItemViewType(position: Int): Int {
        // Styles 2 and 3 share the same layout
        return when (getItem(position).showStyle) {
            1 -> R.layout.item_home_activity_one
            2, 3 -> R.layout.item_home_activity_two
            4 -> R.layout.item_home_activity_four
            else -> 0
        }
    }

    /**
     * viewType is the layout id chosen in getDefItemViewType, or 0 for an empty row.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Styles outside 1 to 4 get a bare View, so inflation is never tried with id 0, and
        // convert binds nothing for them because its when has no matching branch.
        return createBaseViewHolder(if (viewType == 0) View(parent.context) else parent.getItemView(viewType))
    }

    override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
        // Styles 2 and 3 share item_home_activity_two, so both binders look up the same view ids
        // and differ only in the nested adapter they create.
        when (item.showStyle) {
            1 -> convertOne(holder, item)
            2 -> convertTwo(holder, item)
            3 -> convertThree(holder, item)
            4 -> convertFour(holder, item)
        }
    }

    private fun convertOne(holder: BaseViewHolder, item: ActivityEntity) {
        val coverImageView = holder.getView<ImageView>(R.id.cover_imageView)
        coverImageView.setOnClickListener {
            ActivityVideoListActivity.openActivity(item.name, item.id)
        }
        ZZWebImage.display(coverImageView, item.image)

    }

    private fun convertTwo(holder: BaseViewHolder, item: ActivityEntity) {
        holder.setText(R.id.title_textView, item.name)
        holder.getView<View>(R.id.more_textView).setOnClickListener {
            ActivityListActivity.openActivity(item.name, item.id)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.activity_recyclerView)
        // A new adapter is made on each bind, so a recycled row drops its old adapter and list.
        // The click listener reads from this instance, so a position maps to this row's children.
        val adapter = CourseTwoAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val activityTitle = adapter.getItem(position)
            ActivityVideoListActivity.openActivity(activityTitle.name, activityTitle.id)
        }
        adapter.setList(item.children)
    }

    private fun convertThree(holder: BaseViewHolder, item: ActivityEntity) {
        holder.setText(R.id.title_textView, item.name)
        holder.getView<View>(R.id.more_textView).setOnClickListener {
            ActivityListActivity.openActivity(item.name, item.id)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.activity_recyclerView)
        // Same steps as convertTwo, except that the nested rows use item_item_home_activity_three.
        val adapter = CourseThreeAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val activityTitle = adapter.getItem(position)
            ActivityVideoListActivity.openActivity(activityTitle.name, activityTitle.id)

        }
        adapter.setList(item.children)
    }

    /**
     * Same binding as convertOne, applied to the item_home_activity_four layout.
     */
    private fun convertFour(holder: BaseViewHolder, item: ActivityEntity) {
        val coverImageView = holder.getView<ImageView>(R.id.cover_imageView)
        coverImageView.setOnClickListener {
            ActivityVideoListActivity.openActivity(item.name, item.id)
        }
        ZZWebImage.display(coverImageView, item.image)
    }

    /**
     * Differs from CourseTwoAdapter only in its row layout. Both bind the name to title_textView
     * and the image to more_cover_imageView.
     */
    inner class CourseThreeAdapter : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_item_home_activity_three) {
        override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
            holder.setText(R.id.title_textView, item.name)
            ZZWebImage.display(holder.getView<ImageView>(R.id.more_cover_imageView), item.image)
        }
    }

    inner class CourseTwoAdapter : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_item_home_activity_two) {
        override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
            holder.setText(R.id.title_textView, item.name)
            ZZWebImage.display(holder.getView<ImageView>(R.id.more_cover_imageView), item.image)
        }
    }

}
