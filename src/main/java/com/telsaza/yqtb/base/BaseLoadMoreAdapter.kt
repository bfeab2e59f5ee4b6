package com.telsaza.yqtb.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A paged list: a subclass that implements LoadMoreModule gets its load-more footer settled by
 * each appended page, ended by an empty one.
 */
abstract class BaseLoadMoreAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    override fun addData(newData: Collection<T>) {
        super.addData(newData)
        if (this is LoadMoreModule) {
            if (newData.isEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
        }
    }
}
