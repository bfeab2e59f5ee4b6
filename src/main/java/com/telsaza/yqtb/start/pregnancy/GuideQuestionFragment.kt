/*
 * Shows a fixed list of pregnancy-related concerns and lets the user pick any number of them. Item
 * taps toggle entries in the adapter's selectList. The next button is visible only while at least
 * one entry is picked, and it posts NextEvent. getSelectData then hands back that same list, or
 * null when it is empty.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.QuestionEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 问题
 */
class GuideQuestionFragment : BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(), GuideDataListener {

    private val questionAdapter: QuestionAdapter by lazy { QuestionAdapter() }

    private var burialId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // With no argument this stays null, and getBurialId reports an empty string.
        burialId = arguments?.getString("burialId")
        mDatabind.questionRecyclerView.adapter = questionAdapter
        questionAdapter.setOnItemClickListener { _, _, position ->
            val questionEntity = questionAdapter.getItem(position)
            // Tapping a picked entry again removes it, so each entry is either in the list or out
            // of it.
            if (questionAdapter.selectList.contains(questionEntity)) {
                questionAdapter.selectList.remove(questionEntity)
            } else {
                questionAdapter.selectList.add(questionEntity)
            }
            // Only the tapped row is rebound, so its look follows the list.
            questionAdapter.notifyItemChanged(position)
            mDatabind.nextTextView.visibility = if (questionAdapter.selectList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    /**
     * Options are built on the first lazy load, and setNewInstance replaces whatever the adapter
     * held.
     */
    override fun onViewPagerLazyLoad() {
        val dataList = mutableListOf<QuestionEntity>()
        dataList.add(QuestionEntity("子宫问题"))
        dataList.add(QuestionEntity("卵巢问题"))
        dataList.add(QuestionEntity("内分泌问题"))
        dataList.add(QuestionEntity("输卵管问题"))
        dataList.add(QuestionEntity("精子问题"))
        dataList.add(QuestionEntity("身体调理"))
        dataList.add(QuestionEntity("试管问题"))
        dataList.add(QuestionEntity("其他问题"))
        questionAdapter.setNewInstance(dataList)
    }

    override fun createObserver() {

    }

    override fun getTitleCharSequence() = "即将开启备孕之旅\n请选择您关注的问题"

    override fun getBurialId() = burialId ?: ""

    /**
     * The adapter's own list is returned, so later taps change what the caller holds.
     */
    override fun getSelectData() = if (questionAdapter.selectList.isEmpty()) null else questionAdapter.selectList

    /**
     * Left empty, so picks are kept when the guide is reset.
     */
    override fun clearData() {

    }

}
