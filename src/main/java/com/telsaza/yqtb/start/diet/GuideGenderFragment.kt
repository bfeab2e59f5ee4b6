/*
 * Guide step that asks for gender through two selectable layouts. A tap stores 1 for the male
 * layout or 2 for the female one in gender, marks that layout selected and the other unselected,
 * and swaps the two text colours. Shortly afterwards it posts NextEvent on the default EventBus.
 * getSelectData then turns the stored code into a GenderEntity.
 */
package com.telsaza.yqtb.start.diet

import android.graphics.Color
import android.os.Bundle

import com.blankj.utilcode.util.ColorUtils
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideGenderBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.GenderEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

/**
 * 性别
 */
class GuideGenderFragment : BaseFragment<BaseViewModel, FragmentGuideGenderBinding>(), GuideDataListener {

    private var burialId: String? = null
    /**
     * Stays -1 until a layout is tapped, so getSelectData returns null before any choice is made;
     * clearData leaves it untouched.
     */
    private var gender = -1
    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.femaleLayout.setOnClickListener {
            gender = 2
            it.isSelected = true
            mDatabind.maleLayout.isSelected = false
            mDatabind.femaleTextView.setTextColor(Color.WHITE)
            mDatabind.maleTextView.setTextColor(ColorUtils.getColor(R.color.black63))
            // Posted 100 ms later on the tapped view, so the selected state shows before the next
            // step is requested; every tap posts its own event, including repeated taps.
            it.postDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
        mDatabind.maleLayout.setOnClickListener {
            gender = 1
            it.isSelected = true
            mDatabind.femaleLayout.isSelected = false
            mDatabind.femaleTextView.setTextColor(ColorUtils.getColor(R.color.black63))
            mDatabind.maleTextView.setTextColor(Color.WHITE)

            it.postDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
    }

    override fun createObserver() {

    }

    override fun getSelectData(): Any? {
        return if (gender > 0) GenderEntity(gender) else null
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你的性别?"
    }

    override fun getBurialId(): String {
        return burialId ?: "1.13"
    }

    override fun clearData() {

    }
}
