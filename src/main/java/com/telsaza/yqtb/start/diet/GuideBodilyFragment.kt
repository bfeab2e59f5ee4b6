/*
 * Guide step that shows three body-shape options, each with a label and an image, and reports the
 * chosen one to the guide flow through GuideDataListener. initView attaches the adapter and sets
 * the list's top padding. onFragmentRefresh fills the options from the stored gender, rebuilding
 * only when that value differs from the one last used. getSelectData returns the adapter's
 * selected entry.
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
import com.telsaza.yqtb.start.entity.BodilyEntity
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.clearNotifyAnimator

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import kotlin.math.max

class GuideBodilyFragment : BaseFragment<BaseViewModel, FragmentGuidePurposeBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val bodilyAdapter = BodilyAdapter()
    /**
     * The gender value the current options were built for; it is 0 before any build and after
     * clearData.
     */
    private var gender = 0

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = bodilyAdapter
        mDatabind.nextTextView.visibility = View.GONE
        mDatabind.guideRecyclerView.clearNotifyAnimator()
        // Runs after layout so the list height is known. The top padding centres a screen-width
        // square in the list but is never less than 30 dp; a 1600 px list on a 1080 px wide screen
        // gets (1600 - 1080) / 2 = 260 px.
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
            // A missing stored value is kept as 0.
            gender = GuideDataUtil.get("gender") as Int? ?: 0
            val list = mutableListOf<BodilyEntity>()
            // isBoy only picks the image set; the three labels are the same in both branches.
            if (GuideDataUtil.isBoy()) {
                list.add(BodilyEntity("偏胖", R.mipmap.icon_guide_bodily_fat1))
                list.add(BodilyEntity("匀称", R.mipmap.icon_guide_bodily_normal1))
                list.add(BodilyEntity("偏瘦", R.mipmap.icon_guide_bodily_thin1))
            } else {
                list.add(BodilyEntity("偏胖", R.mipmap.icon_guide_bodily_fat))
                list.add(BodilyEntity("匀称", R.mipmap.icon_guide_bodily_normal))
                list.add(BodilyEntity("偏瘦", R.mipmap.icon_guide_bodily_thin))
            }
            bodilyAdapter.setNewInstance(list)
        }
    }

    /**
     * The entry at the adapter's selectedIndex, or null when there is none at that index.
     */
    override fun getSelectData(): Any? = bodilyAdapter.getItemOrNull(bodilyAdapter.selectedIndex)
    override fun getTitleCharSequence(): CharSequence = "你的体型"
    /**
     * An empty string when no burialId argument was passed.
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
