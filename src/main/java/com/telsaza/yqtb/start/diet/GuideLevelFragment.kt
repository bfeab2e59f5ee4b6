/*
 * Guide step that shows four dance levels in a list and reports whichever one the adapter holds as
 * selected. initView wires the adapter, hides the next button and pads the list once it has been
 * laid out. The four items, each a label, a level code and an icon, are built only in
 * onViewPagerLazyLoad.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle

import androidx.core.view.isVisible

import com.blankj.utilcode.util.ScreenUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.entity.DanceLevelEntity

import kotlin.math.max

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 等级
 */
class GuideLevelFragment : BaseFragment<BaseViewModel, FragmentGuidePurposeBinding>(),
    GuideDataListener {

    private var burialId: String? = null

    private val danceLevelAdapter by lazy {
        DanceLevelAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = danceLevelAdapter
        mDatabind.nextTextView.isVisible = false

        // Runs after layout so the list height is known; the top padding is half of height minus
        // screen width. For example, height 1400 and width 1080 give 160, and a list shorter than
        // the screen width gets 0.
        mDatabind.guideRecyclerView.post {
            mDatabind.guideRecyclerView.setPadding(
                0, max(0, (mDatabind.guideRecyclerView.height - ScreenUtils.getAppScreenWidth()) / 2), 0, 0
            )
        }
    }

    override fun onViewPagerLazyLoad() {
        val data = arrayListOf<DanceLevelEntity>()
        data.add(DanceLevelEntity("舞蹈小白", "low", R.mipmap.icon_guide_dance_level1))
        data.add(DanceLevelEntity("初级爱好者", "normal", R.mipmap.icon_guide_dance_level2))
        data.add(DanceLevelEntity("中级舞者", "middle", R.mipmap.icon_guide_dance_level3))
        data.add(DanceLevelEntity("资深或职业舞者", "high", R.mipmap.icon_guide_dance_level4))

        // Replaces any earlier list, so a repeated lazy load shows the same four entries rather
        // than eight.
        danceLevelAdapter.setNewInstance(data)
    }

    override fun createObserver() {

    }

    /**
     * Null when selectIndex falls outside the four items, for example before anything is chosen.
     */
    override fun getSelectData(): Any? {
        return danceLevelAdapter.getItemOrNull(danceLevelAdapter.selectIndex)
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你的舞蹈水平接近于"
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun clearData() {

    }

}
