/*
 * Lets the user pick a height by scrolling a snapping vertical list of 81 values, from 140 through
 * 220. LinearSnapHelper decides which row is current. The scroll listener copies that row into
 * realTimeTextView while the list moves, and also into currentHeightTextView once scrolling stops.
 * getSelectData asks the snap helper again at the moment it is called, so it returns whatever row
 * is snapped then. The next button posts NextEvent so the host can collect that value.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideHeightBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.HeightEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

class GuideHeightFragment : BaseFragment<BaseViewModel, FragmentGuideHeightBinding>(),
    GuideDataListener {

    /**
     * Holds HeightEntity rows, filled only in onViewPagerLazyLoad.
     */
    private val heightAdapter = HeightAdapter()
    private val snapHelper = LinearSnapHelper()
    private var burialId: String? = null

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.heightRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The snap helper must be attached before any scrolling, so that findSnapView can report
        // the row nearest the list's centre.
        snapHelper.attachToRecyclerView(mDatabind.heightRecyclerView)
        mDatabind.heightRecyclerView.adapter = heightAdapter
        mDatabind.heightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step, so realTimeTextView follows the finger without
                // waiting for the snap to settle.
                val snapView = snapHelper.findSnapView(mDatabind.heightRecyclerView.layoutManager)
                snapView?.let{
                    val position = mDatabind.heightRecyclerView.getChildAdapterPosition(snapView)
                    val data = heightAdapter.getItem(position).height.toString()
                    mDatabind.realTimeTextView.text = data
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only once scrolling is idle has the snap helper finished aligning a row, so only
                // then is the value written to currentHeightTextView as well.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    val snapView = snapHelper.findSnapView(mDatabind.heightRecyclerView.layoutManager)
                    snapView?.let {
                        val position = mDatabind.heightRecyclerView.getChildAdapterPosition(snapView)
                        val data = heightAdapter.getItem(position).height.toString()
                        mDatabind.realTimeTextView.text = data
                        mDatabind.currentHeightTextView.text = data
                    }
                }
            }
        })
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun onViewPagerLazyLoad() {
        val list = mutableListOf<HeightEntity>()
        // i runs from 0 to 80 inclusive, giving 81 rows. Row i holds height i + 140, so row 0 is
        // 140 and row 80 is 220.
        for (i in 0..80) list.add(HeightEntity(i + 140))
        heightAdapter.setNewInstance(list)
        // Index 19 holds height 159 (19 + 140). This call brings that row into view.
        mDatabind.heightRecyclerView.scrollToPosition(19)
    }

    override fun getTitleCharSequence(): CharSequence = "您的身高是多少？"

    override fun getSelectData(): Any? {
        // Returns the HeightEntity under the snapped row, or null when findSnapView finds no view.
        val snapView = snapHelper.findSnapView(mDatabind.heightRecyclerView.layoutManager)
        snapView?.let{
            val position = mDatabind.heightRecyclerView.getChildAdapterPosition(snapView)
            return heightAdapter.getItem(position)
        }
        return null
    }

    override fun getBurialId(): String {
        return burialId.orEmpty()
    }

    override fun clearData() {
    }
}
