/*
 * Guide step that asks for the user's age: lazyLoadData fills the adapter with four fixed ranges,
 * a row click records the selection and posts NextEvent at once, and getSelectData later returns
 * the chosen range string to whatever drives the guide.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

class GuideBirthdayFragment: BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(), GuideDataListener{
    private val ageAdapter =
        AgeAdapter()
    private var burialId:String? = null

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.questionRecyclerView.adapter = ageAdapter
        ageAdapter.setOnItemClickListener { _, _, position ->
            ageAdapter.selectedIndex = position
            EventBus.getDefault().post(NextEvent())
        }
        // Deferred with post so the list already has its measured height; the top padding is that
        // height minus the screen width, floored at 0, so 1600 - 1080 gives 520 px and pushes the
        // rows toward the bottom.
        mDatabind.questionRecyclerView.post {
            mDatabind.questionRecyclerView.setPadding(0,max(0,mDatabind.questionRecyclerView.height-ScreenUtils.getAppScreenWidth()),0,0)
        }
        mDatabind.nextTextView.visibility = View.GONE
        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun lazyLoadData() {
        val list = ArrayList<String>()
        list.add("<25")
        list.add("35-50")
        list.add("25-35")
        list.add(">50")
        ageAdapter.setNewInstance(list)
    }

    /**
     * Relies on a row having been clicked, since it reads the item at selectedIndex.
     */
    override fun getSelectData(): Any {
        return ageAdapter.getItem(ageAdapter.selectedIndex)
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你的年龄？"
    }

    override fun getBurialId(): String {
        return burialId?:""
    }

    override fun clearData() {

    }

    override fun createObserver() {
    }

}
