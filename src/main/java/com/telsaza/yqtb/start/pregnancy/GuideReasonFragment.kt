/*
 * Offers a fixed set of symptoms for multiple choice, using the same layout and flow as the
 * concern page. Each tap adds the entry to the adapter's selectList or removes it. The next button
 * appears once something is picked and posts NextEvent. getSelectData returns the live list, or
 * null when nothing is chosen.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.ReasonEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 原因
 */
class GuideReasonFragment : BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(), GuideDataListener {

    private val questionAdapter: ReasonAdapter by lazy { ReasonAdapter() }

    private var burialId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument leaves this null, and getBurialId turns that into an empty string.
        burialId = arguments?.getString("burialId")
        mDatabind.questionRecyclerView.adapter = questionAdapter
        questionAdapter.setOnItemClickListener { _, _, position ->
            val questionEntity = questionAdapter.getItem(position)
            // The toggle depends on the list's contains check, so a second tap undoes the first.
            if (questionAdapter.selectList.contains(questionEntity)) {
                questionAdapter.selectList.remove(questionEntity)
            } else {
                questionAdapter.selectList.add(questionEntity)
            }
            questionAdapter.notifyItemChanged(position)
            // Hidden again as soon as the last pick is removed, so the page cannot move on with an
            // empty answer.
            mDatabind.nextTextView.visibility = if (questionAdapter.selectList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    /**
     * The list is built here rather than in initView, on the pager's first lazy load.
     */
    override fun onViewPagerLazyLoad() {
        val dataList = mutableListOf<ReasonEntity>()
        dataList.add(ReasonEntity("痛经"))
        dataList.add(ReasonEntity("PMS症状"))
        dataList.add(ReasonEntity("分泌物异常"))
        dataList.add(ReasonEntity("月经量大"))
        dataList.add(ReasonEntity("情绪波动"))
        dataList.add(ReasonEntity("月经频发"))
        dataList.add(ReasonEntity("没有任何不适"))
        dataList.add(ReasonEntity("其他问题"))
        questionAdapter.setNewInstance(dataList)
    }

    override fun createObserver() {

    }

    override fun getTitleCharSequence() = "以下因素是否让你不适"

    override fun getBurialId() = burialId ?: ""

    override fun getSelectData() = if (questionAdapter.selectList.isEmpty()) null else questionAdapter.selectList

    /**
     * Does nothing, so selections outlive a reset of the guide.
     */
    override fun clearData() {

    }

}
