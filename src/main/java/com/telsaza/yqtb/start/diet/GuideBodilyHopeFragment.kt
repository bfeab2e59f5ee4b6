/*
 * Guide step that asks which target body shape the user is closest to. It shows three options,
 * each with a label and an image, and hands the chosen one to the guide flow through
 * GuideDataListener. The list's top padding is set once after layout. onFragmentRefresh rebuilds
 * the options only when the stored gender differs from the value they were last built for.
 * clearData drops both the options and the selection.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.entity.BodilyHopeEntity
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.clearNotifyAnimator

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import kotlin.math.max

class GuideBodilyHopeFragment : BaseFragment<BaseViewModel, FragmentGuidePurposeBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val bodilyAdapter = BodilyHopeAdapter()
    /**
     * The gender value the options were last built for; it is 0 initially and after clearData.
     */
    private var gender = 0

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = bodilyAdapter
        mDatabind.guideRecyclerView.clearNotifyAnimator()
        mDatabind.nextTextView.visibility = View.GONE
        // Posted so the list height is measured. The padding vertically centres a screen-width
        // square with a 30 dp minimum; a 1600 px list on a 1080 px screen gets 260 px.
        mDatabind.guideRecyclerView.post {
            mDatabind.guideRecyclerView.setPadding(
                0,
                max(
                    SizeUtils.dp2px(30f),
                    (mDatabind.guideRecyclerView.height - ScreenUtils.getAppScreenWidth()) / 2
                ),
                0, 0
            )
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        if (GuideDataUtil.get("gender") != gender) {
            // A missing stored value becomes 0, which the next comparison uses.
            gender = GuideDataUtil.get("gender") as Int? ?: 0
            val list = mutableListOf<BodilyHopeEntity>()
            // Boys and others get different labels as well as different images.
            if (GuideDataUtil.isBoy()) {
                list.add(BodilyHopeEntity("线条明显", R.mipmap.icon_guide_hope_beauty1))
                list.add(BodilyHopeEntity("肌肉显现", R.mipmap.icon_guide_hope_health1))
                list.add(BodilyHopeEntity("健美选手", R.mipmap.icon_guide_hope_sexy1))
            } else {
                list.add(BodilyHopeEntity("纤美紧致", R.mipmap.icon_guide_hope_beauty))
                list.add(BodilyHopeEntity("活力健康", R.mipmap.icon_guide_hope_health))
                list.add(BodilyHopeEntity("凹凸有致", R.mipmap.icon_guide_hope_sexy))
            }
            bodilyAdapter.setNewInstance(list)
        }
    }

    /**
     * The entry at the adapter's selectedIndex, or null when that index holds no entry.
     */
    override fun getSelectData(): Any? = bodilyAdapter.getItemOrNull(bodilyAdapter.selectedIndex)
    override fun getTitleCharSequence(): CharSequence = "你期望的体型更接近"
    /**
     * An empty string when the fragment was created without a burialId argument.
     */
    override fun getBurialId(): String = burialId ?: ""
    /**
     * The next refresh rebuilds the options with none chosen.
     */
    override fun clearData() {
        gender = 0
        bodilyAdapter.selectedIndex = -1
        bodilyAdapter.setList(null)
    }


    override fun createObserver() {

    }

}
