/*
 * Lists fixed answers about sex life for multiple choice, shown in the shared question layout.
 * Taps flip membership in the adapter's selectList. The next button shows only while that list is
 * non-empty, and it posts NextEvent. getSelectData returns the list itself, or null when nothing
 * is picked.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.SexEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 性问题
 */
class GuideSexFragment : BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(), GuideDataListener {

    private val questionAdapter: SexAdapter by lazy { SexAdapter() }

    private var burialId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Absent arguments leave this null, and getBurialId reports an empty string instead.
        burialId = arguments?.getString("burialId")
        mDatabind.questionRecyclerView.adapter = questionAdapter
        questionAdapter.setOnItemClickListener { _, _, position ->
            val questionEntity = questionAdapter.getItem(position)
            // A tap on a picked entry removes it, and a tap on any other entry adds it.
            if (questionAdapter.selectList.contains(questionEntity)) {
                questionAdapter.selectList.remove(questionEntity)
            } else {
                questionAdapter.selectList.add(questionEntity)
            }
            // Rebinding just this row keeps its picked state in step with selectList.
            questionAdapter.notifyItemChanged(position)
            mDatabind.nextTextView.visibility = if (questionAdapter.selectList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    /**
     * Filled on the pager's first lazy load, and setNewInstance drops any earlier items.
     */
    override fun onViewPagerLazyLoad() {
        val dataList = mutableListOf<SexEntity>()
        dataList.add(SexEntity("不用，我很满意"))
        dataList.add(SexEntity("我目前性不活跃"))
        dataList.add(SexEntity("我的性生活很痛苦"))
        dataList.add(SexEntity("难以达到高潮"))
        dataList.add(SexEntity("性欲低下"))
        dataList.add(SexEntity("缺乏交流"))
        dataList.add(SexEntity("身体形象差"))
        dataList.add(SexEntity("其他问题"))
        questionAdapter.setNewInstance(dataList)
    }

    override fun createObserver() {

    }

    override fun getTitleCharSequence() = "你想改变性生活的那些方面"

    override fun getBurialId() = burialId ?: ""

    override fun getSelectData() = if (questionAdapter.selectList.isEmpty()) null else questionAdapter.selectList

    /**
     * Empty, so the answers are kept through a reset.
     */
    override fun clearData() {

    }

}
