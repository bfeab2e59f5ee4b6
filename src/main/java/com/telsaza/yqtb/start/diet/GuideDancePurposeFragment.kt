/*
 * Guide step that shows five fixed dance-goal options and reports the chosen one through
 * GuideDataListener. Unlike the body-shape steps, it builds the list once in initView and does not
 * depend on gender.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle

import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.entity.DancePurposeEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GuideDancePurposeFragment : BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    private val danceAdapter = DancePurposeAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.questionRecyclerView.adapter = danceAdapter
        val list = mutableListOf<DancePurposeEntity>()
        list.add(DancePurposeEntity("减脂瘦身", R.mipmap.icon_guide_dance_diet))
        list.add(DancePurposeEntity("学习舞蹈", R.mipmap.icon_guide_dance_study))
        list.add(DancePurposeEntity("改善身体形态", R.mipmap.icon_guide_dance_bodily))
        list.add(DancePurposeEntity("保持自信 心情愉悦", R.mipmap.icon_guide_dance_smile))
        list.add(DancePurposeEntity("其他", R.mipmap.icon_guide_dance_other))
        danceAdapter.setNewInstance(list)
    }

    /**
     * The entry at the adapter's selectedIndex, or null when that index holds no entry.
     */
    override fun getSelectData(): Any? =danceAdapter.getItemOrNull(danceAdapter.selectedIndex)
    override fun getTitleCharSequence(): CharSequence = "你的舞蹈跟练目标"
    /**
     * An empty string when no burialId argument was passed.
     */
    override fun getBurialId(): String = burialId ?: ""
    /**
     * Leaves the options and the current selection unchanged.
     */
    override fun clearData() {

    }

    override fun createObserver() {

    }

}
