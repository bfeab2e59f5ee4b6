/*
 * Lets the user pick body parts to improve, on a figure whose gender follows the stored guide
 * answer. initView centres the figure once it has been laid out, and onFragmentRefresh redraws it
 * when the stored gender differs from the one last applied. clearData reapplies the stored gender.
 * getSelectData turns the selected parts into BodyPartEntity items, or returns null when none are
 * picked.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuide2PartAnimalBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.BodyPartEntity
import com.telsaza.yqtb.util.GuideDataUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

class GuideDietPartAnimalFragment : BaseFragment<BaseViewModel, FragmentGuide2PartAnimalBinding>(),
    GuideDataListener {

    private var burialId: String? = null
    /**
     * This is the gender last applied to bodyPartView. A value of 1 calls changeGender(true), and
     * any other value calls changeGender(false).
     */
    private var gender: Int = 0

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")

        mDatabind.nextTextView.setOnClickListener {
            LogUtils.e("zz", IntArray(2).let {
                mDatabind.bodyImageView.getLocationInWindow(it)
                "location x = ${it[0]} y = ${it[1]}"
            })
            EventBus.getDefault().post(NextEvent())
        }

        // After layout, a figure taller than contentLayout gets a fixed 26dp top margin. Otherwise
        // it is centred with 26dp as the floor: a 1200px figure in 1600px of content gets
        // (1600-1200)/2 = 200px.
        mDatabind.bodyPartView.post {
            val layoutParams = mDatabind.bodyPartView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = if (mDatabind.bodyPartView.height > mDatabind.contentLayout.height) {
                    SizeUtils.dp2px(26f)
                } else {//居中
                    maxOf(
                        SizeUtils.dp2px(26f),
                        (mDatabind.contentLayout.height - mDatabind.bodyPartView.height) / 2
                    )
                }
            }
            mDatabind.bodyPartView.layoutParams = layoutParams
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        val savedGender: Int? = GuideDataUtil.get("gender") as Int?
        if (savedGender != gender) {
            gender = GuideDataUtil.get("gender") as Int? ?: 0
            mDatabind.bodyPartView.changeGender(gender == 1)
        }
    }

    override fun createObserver() {

    }

    override fun clearData() {
        // The guard ensures the binding is only touched once the view has been created.
        if (hasViewCreated){
            mDatabind.bodyPartView.changeGender((GuideDataUtil.get("gender") as Int? ?: 0) == 1)
        }
    }

    override fun getSelectData(): Any? {
        val list = mDatabind.bodyPartView.getSelectedPart().map { BodyPartEntity(it) }
        return if (list.isEmpty()) null else list
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你期望改善那些部位"
    }

}
