/*
 * Base for guide choice lists: it lays its RecyclerView out as a grid of spanCount columns and
 * turns on item animation, which it staggers by each item's index.
 */
package com.telsaza.yqtb.start

import android.animation.Animator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Guide choices in spanCount columns, each row fading in a little after the one before.
 */
abstract class DelayAnimalAdapter<T, VH : BaseViewHolder>(layoutResId: Int, private val spanCount: Int = 1) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    init {
        animationEnable = true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Replaces any layout manager the RecyclerView had; spanCount 1 gives a single column.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun startAnim(anim: Animator, index: Int) {
        // The delay grows by 80 ms per index, so index 3 starts after 240 ms.
        anim.startDelay = index * 80L
        anim.start()
    }
}
