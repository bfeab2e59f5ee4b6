/*
 * Shows a single-choice list of workout purposes that depends on the stored gender, and moves the
 * guide on as soon as an item is tapped. The view model's purpose list reaches the adapter through
 * an observer, onFragmentRefresh asks for a new list only when the stored gender differs, and
 * getSelectData reads the adapter's selected index back.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.GuidePurposeViewModel
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.clearNotifyAnimator
import org.greenrobot.eventbus.EventBus

/**
 * 目的
 */
class GuidePurposeFragment : BaseFragment<GuidePurposeViewModel, FragmentGuidePurposeBinding>(), GuideDataListener, OnItemClickListener {

    private val guideAdapter: PurposeAdapter by lazy { PurposeAdapter() }

    /**
     * Gender the current list was loaded for; it is compared with the stored value on every
     * refresh.
     */
    var gender = 0

    override fun createObserver() {
        mViewModel.purposeListData.observe(this) {
            guideAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.guideRecyclerView.adapter = guideAdapter
        guideAdapter.setOnItemClickListener(this)
        mDatabind.nextTextView.setOnClickListener {
            getSelectData()?.let {
                EventBus.getDefault().post(NextEvent())
            }
        }
        // The next button stays hidden, so tapping an item is the only way forward.
        mDatabind.nextTextView.visibility = View.GONE
        mDatabind.guideRecyclerView.clearNotifyAnimator()
        // Posted so the list has been measured first, since its height is zero before layout. Top
        // padding is half the height left after a screen-width square, but at least 30dp: 2000px
        // high and 1080px wide gives 460px.
        mDatabind.guideRecyclerView.post {
            mDatabind.guideRecyclerView.setPadding(0, Math.max(SizeUtils.dp2px(30f), (mDatabind.guideRecyclerView.height - ScreenUtils.getAppScreenWidth()) / 2), 0, 0)
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // When no gender is stored, null never equals the Int field, so every refresh reloads the
        // list.
        if (GuideDataUtil.get("gender") != gender) {
            gender = GuideDataUtil.get("gender") as Int? ?: 0
            mViewModel.getPurposeList()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        guideAdapter.selectIndex = position
        EventBus.getDefault().post(NextEvent())
    }

    override fun getTitleCharSequence() = "您锻炼的目的"

    override fun getBurialId() = "0"

    /**
     * getItemOrNull returns null for index -1, which means nothing is picked.
     */
    override fun getSelectData() = guideAdapter.getItemOrNull(guideAdapter.selectIndex)

    override fun clearData() {
        gender = 0
        guideAdapter.selectIndex = -1
        guideAdapter.setList(null)
    }

}
