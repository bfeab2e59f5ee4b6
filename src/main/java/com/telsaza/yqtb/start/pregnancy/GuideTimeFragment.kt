/*
 * Lets the user pick one of four planning periods while a progress ring and a label follow the
 * choice. A tap scrolls to the item, animates guideTimeView to part of a full circle and sets the
 * label text. The next button posts NextEvent whether or not a period was picked. getSelectData
 * gives the picked TimeEntity, or null.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideTimeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.TimeEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 时间
 */
class GuideTimeFragment : BaseFragment<BaseViewModel, FragmentGuideTimeBinding>(), GuideDataListener {

    private val timeAdapter: TimeAdapter by lazy { TimeAdapter() }

    private var burialId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.timeRecyclerView.adapter = timeAdapter
        timeAdapter.setOnItemClickListener { _, _, position ->
            mDatabind.timeRecyclerView.smoothScrollToPosition(position)
            // Worked out before selectIndex is overwritten: moving from 0 to 3 takes 3 × 300 = 900
            // ms, so longer jumps animate longer.
            val duration = Math.abs(timeAdapter.selectIndex - position).toLong() * 300L
            timeAdapter.selectIndex = position
            // With four items each step is 90 degrees, so position 1 gives 360 / 4 × 2 = 180.
            mDatabind.guideTimeView.setProgress(360f / timeAdapter.itemCount * (position + 1), duration)
            // The label depends on position alone, so it must stay in the order of the list built
            // in onViewPagerLazyLoad.
            mDatabind.timeTextView.text = when (position) {
                0 -> "1-3"
                1 -> "3-6"
                2 -> "6-12"
                3 -> "12+"
                else -> ""
            }
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun onViewPagerLazyLoad() {
        val dataList = mutableListOf<TimeEntity>()
        dataList.add(TimeEntity("1-3个月", "1_3"))
        dataList.add(TimeEntity("3-6个月", "3_6"))
        dataList.add(TimeEntity("6-12个月", "6_12"))
        dataList.add(TimeEntity("一年以上", "12+"))
        timeAdapter.setNewInstance(dataList)
    }

    override fun createObserver() {

    }

    override fun getTitleCharSequence() = "请选择您的备孕时间"

    override fun getBurialId() = burialId ?: ""

    /**
     * getItemOrNull yields null while the index points at no item.
     */
    override fun getSelectData() = timeAdapter.getItemOrNull(timeAdapter.selectIndex)

    override fun clearData() {

    }

}
