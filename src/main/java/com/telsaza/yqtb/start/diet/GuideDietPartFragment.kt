/*
 * Lets the user mark body parts to improve and reports them as BodyPartEntity items. When nothing
 * is marked it returns null instead of an empty list. The next button only posts a NextEvent, and
 * the title is a fixed question.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle

import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuide2PartBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.BodyPartEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

class GuideDietPartFragment : BaseFragment<BaseViewModel, FragmentGuide2PartBinding>(),
    GuideDataListener {

    private var burialId: String? = null

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getBurialId reports an empty string when this argument is absent.
        burialId = arguments?.getString("burialId")

        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun createObserver() {

    }

    override fun clearData() {

    }

    override fun getSelectData(): Any? {
        val list = mDatabind.bodyPartView.getSelectedPart().map { BodyPartEntity(it) }
        return if (list.isEmpty()) null else list
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你期望改善那些部位"
    }

}
