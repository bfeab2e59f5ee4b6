/*
 * Lets the user pick a weight by scrolling a vertical list that snaps to one row. The list is
 * filled in onViewPagerLazyLoad, and the scroll listener mirrors the snapped row into the text
 * views. getSelectData reads the snapped row again at submit time, so the answer is whichever row
 * is snapped then, not what the text shows. The next button only posts a NextEvent.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideWeightBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.WeightEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

class GuideWeightFragment : BaseFragment<BaseViewModel, FragmentGuideWeightBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val weightAdapter = WeightAdapter()
    /**
     * The scroll listener and getSelectData share this helper. findSnapView returns the row
     * nearest the centre, or null when no rows are laid out.
     */
    private val snapHelper = LinearSnapHelper()

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.weightRecyclerView.adapter = weightAdapter
        mDatabind.weightRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        snapHelper.attachToRecyclerView(mDatabind.weightRecyclerView)
        mDatabind.weightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Both text views are updated only when scrolling stops. While scrolling,
                // onScrolled refreshes just realTimeTextView.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childAt =
                        snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
                    childAt?.let {
                        val itemPosition = mDatabind.weightRecyclerView.getChildAdapterPosition(it)
                        // toInt drops any fraction, so a stored 110.0 shows as "110".
                        val weightStr = weightAdapter.getItem(itemPosition).weight.toInt().toString()
                        mDatabind.realTimeTextView.text = weightStr
                        mDatabind.currentWeightTextView.text = weightStr
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childAt = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
                childAt?.let {
                    val itemPosition = mDatabind.weightRecyclerView.getChildAdapterPosition(it)
                    val weightStr = weightAdapter.getItem(itemPosition).weight.toInt().toString()
                    mDatabind.realTimeTextView.text = weightStr
                }
            }

        })
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }


    override fun onViewPagerLazyLoad() {
        val weightList = mutableListOf<WeightEntity>()
        // Builds 241 entries holding 60 through 300.
        for (i in 0..240) {
            weightList.add(WeightEntity(60 + i))
        }
        weightAdapter.setNewInstance(weightList)
        // Position 50 holds 110, so the list starts at that value.
        mDatabind.weightRecyclerView.scrollToPosition(50)
    }

    override fun createObserver() {
    }

    override fun getTitleCharSequence(): CharSequence {
        return "您的体重是多少？"
    }

    override fun clearData() {
    }

    override fun getSelectData(): Any? {
        val childAt = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
        childAt?.let {
            val itemPosition = mDatabind.weightRecyclerView.getChildAdapterPosition(it)
            // copy keeps the halving below from changing the adapter's own item.
            val weightEntity = weightAdapter.getItem(itemPosition).copy()
            // Stored values are halved on output: the row showing 110 yields 55.0.
            weightEntity.weight /= 2.0f
            return weightEntity
        }
        // Returns null when no row is snapped, e.g. before the list is laid out.
        return null
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

}
