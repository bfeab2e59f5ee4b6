/*
 * Holds the guide's pages for a ViewPager2, which creates each page from the list. The host reads
 * a page's title through GuideDataListener. setCurrentItem also gives a delayed page change.
 */
package com.telsaza.yqtb.start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class GuideAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = arrayListOf<Fragment>()

    /**
     * Appends to the current pages rather than replacing them, then redraws every page.
     */
    fun addFragment(list: List<Fragment>) {
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Null when the page does not implement GuideDataListener.
     */
    fun getPageTitle(position: Int): CharSequence? = (fragments[position] as? GuideDataListener)?.titleCharSequence

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}

/**
 * Moves to item after duration ms.
 */
fun ViewPager2.setCurrentItem(item: Int, duration: Long) {
    // Posted on the view's own handler, then scrolls with animation.
    postDelayed({ setCurrentItem(item, true) }, duration)
}
