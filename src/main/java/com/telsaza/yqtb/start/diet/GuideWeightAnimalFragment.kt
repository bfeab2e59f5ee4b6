/*
 * Guide step that lets the user pick a current weight by scrolling a snapping list of whole
 * kilograms. LinearSnapHelper settles the list on one child. When scrolling goes idle, the scroll
 * listener copies that child's weight into currentWeightTextView, and getSelectData reads the same
 * snapped child when the guide asks for the answer. The list is filled in onViewPagerLazyLoad, and
 * the next button posts NextEvent on the default EventBus.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideWeightAnimalBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.WeightEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

/**
 * 体重
 */
class GuideWeightAnimalFragment : BaseFragment<BaseViewModel, FragmentGuideWeightAnimalBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val weightAdapter = WeightAdapter()
    private val snapHelper by lazy { LinearSnapHelper() }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")

        mDatabind.weightRecyclerView.adapter = weightAdapter
        // The snap helper must be attached to this list for findSnapView below to find the centred
        // child.
        snapHelper.attachToRecyclerView(mDatabind.weightRecyclerView)

        mDatabind.weightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val snapView: View? = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
                if (snapView != null) {
                    if (lastPosition != mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)) {
                        lastPosition = mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)
                    }
                }
            }

            private var lastPosition = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Only the idle state is handled, so the text changes once the snap has
                    // settled rather than on every scroll frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val snapView: View? = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
                        if (snapView != null) {
                            val snapPosition: Int = mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)
                            val weight = weightAdapter.getItem(snapPosition).weight.toString()
                            mDatabind.currentWeightTextView.text = weight
                        }
                    }
                }
            }
        })

        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }

    }

    override fun onViewPagerLazyLoad() {
        val data = arrayListOf<WeightEntity>()
        // Builds 121 entries, 30 through 150 kg, so position p holds weight 30 + p.
        for (i in 0..120) {
            data.add(WeightEntity(30 + i))
        }
        weightAdapter.setNewInstance(data)

        // Position 25 holds 55 kg; smoothScrollToPosition only brings it into view, so the weight
        // shown is whatever the snap helper centres once scrolling stops.
        mDatabind.weightRecyclerView.smoothScrollToPosition(25)
    }

    override fun createObserver() {

    }

    override fun getSelectData(): Any? {
        // Returns null while no child can be found to snap to, for example before the list has
        // been laid out or filled.
        val snapView: View? = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
        if (snapView != null) {
            val snapPosition: Int = mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)
            return weightAdapter.getItem(snapPosition)
        }
        return null
    }

    override fun getTitleCharSequence(): CharSequence {
        return "您的体重是多少？"
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun clearData() {

    }

}
