/*
 * Guide step that asks for a target weight, using a snapping list of 30 to 150 kg, and shows how
 * far the snapped value is from the current weight. onFragmentRefresh loads the current weight
 * saved by the guide and shows it with an icon and colour chosen by range. onViewPagerLazyLoad
 * fills the list, scrolls to a suggested target and writes the matching default difference. When
 * scrolling goes idle, the listener rewrites the difference, and getSelectData wraps the snapped
 * weight in a WeightHopeEntity.
 */
package com.telsaza.yqtb.start.diet

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideWeightHopeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.WeightEntity
import com.telsaza.yqtb.start.entity.WeightHopeEntity
import com.telsaza.yqtb.util.GuideDataUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

/**
 * 目标体重
 */
class GuideWeightHopeFragment : BaseFragment<BaseViewModel, FragmentGuideWeightHopeBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val weightAdapter = HopeWeightAdapter()
    private val snapHelper by lazy { LinearSnapHelper() }

    /**
     * Whole kilograms; 55 until onFragmentRefresh replaces it with the saved weight.
     */
    private var currentWeight = 55

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")

        mDatabind.weightRecyclerView.adapter = weightAdapter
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
                    // Handled only when idle, so the difference updates once the snap has settled
                    // rather than on every frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val snapView: View? = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
                        if (snapView != null) {
                            val snapPosition: Int = mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)
                            val snapWeight = weightAdapter.getItem(snapPosition).weight
                            // Signed difference of target minus current: with current 60, snapped
                            // 55 gives -5 and snapped 63 gives +3; equal weights show -0.
                            val weight = if (currentWeight < snapWeight) {
                                "+" + (snapWeight - currentWeight)
                            } else {
                                "-" + (currentWeight - snapWeight)
                            }
                            mDatabind.differTextView.text = weight
                        }
                    }
                }
            }
        })

        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }

    }

    override fun onFragmentRefresh() {
        // The stored value must be a Float; anything missing or of another type falls back to 60,
        // and toInt drops the fraction, so 62.7 becomes 62.
        currentWeight = (GuideDataUtil.get("weight") as? Float ?: 60f).toInt()
        super.onFragmentRefresh()
        val textView = mDatabind.currentWeightTextView
        // Three ranges pick the icon and number colour: below 45, above 50, and 45 to 50
        // inclusive; the text is built the same way in every branch.
        when {
            currentWeight < 45 -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_weight_skinny, 0)
                val weight = SpanUtils()
                    .append("当前体重").append(" $currentWeight ")
                    .setForegroundColor(Color.parseColor("#6561D9"))
                    .append("kg")
                    .create()
                textView.text = weight
            }
            currentWeight > 50 -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_weight_up, 0)
                val weight = SpanUtils()
                    .append("当前体重").append(" $currentWeight ")
                    .setForegroundColor(Color.parseColor("#F23E69"))
                    .append("kg")
                    .create()
                textView.text = weight
            }
            else -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_guide_weight_normal, 0
                )
                val weight = SpanUtils()
                    .append("当前体重").append(" $currentWeight ")
                    .setForegroundColor(Color.parseColor("#21C01E"))
                    .append("kg")
                    .create()
                textView.text = weight
            }
        }
    }

    override fun onViewPagerLazyLoad() {
        val data = arrayListOf<WeightEntity>()
        for (i in 0..120) {
            data.add(WeightEntity(30 + i))
        }
        weightAdapter.setNewInstance(data)

        // Uses whatever currentWeight holds now, 55 if onFragmentRefresh has not set it yet. Each
        // branch scrolls to the position of a suggested target, where position = weight - 30.
        // Below 45 the target is current + 5 (40 kg scrolls to 15, which is 45 kg). Above 50 it is
        // current - 5 (60 kg scrolls to 25, which is 55 kg). Otherwise it equals the current
        // weight, and the text is the matching default difference.
        var weight: CharSequence = "0.0"
        when {
            currentWeight < 45 -> {
                weight = "5.0"
                mDatabind.weightRecyclerView.smoothScrollToPosition(currentWeight - 25)
            }
            currentWeight > 50 -> {
                weight = "-5.0"
                mDatabind.weightRecyclerView.smoothScrollToPosition(currentWeight - 35)
            }
            else -> {
                weight = "0.0"
                mDatabind.weightRecyclerView.smoothScrollToPosition(currentWeight - 30)
            }
        }
        mDatabind.differTextView.text = weight
    }

    override fun createObserver() {

    }

    override fun getSelectData(): Any? {
        val snapView: View? = snapHelper.findSnapView(mDatabind.weightRecyclerView.layoutManager)
        if (snapView != null) {
            val snapPosition: Int = mDatabind.weightRecyclerView.getChildAdapterPosition(snapView)
            // getItemOrNull turns an unresolved or out-of-range position into null instead of
            // failing.
            val entity = weightAdapter.getItemOrNull(snapPosition)
            if (entity != null) {
                return WeightHopeEntity(entity.weight)
            }
        }
        return null
    }

    override fun getTitleCharSequence(): CharSequence {
        return "您的目标体重？"
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun clearData() {

    }

}
