/*
 * Shows a single-choice list of exercise durations, where one tap both records the choice and
 * advances the guide. onViewPagerLazyLoad loads four TimeExerciseEntity rows into TimeAdapter. A
 * tap stores the row's position in selectIndex and posts a NextEvent, and getSelectData returns
 * the item at that index. The next button is set GONE, leaving the row tap as the way forward.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.TimeExerciseEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

class GuideExerciseTimeFragment : BaseFragment<BaseViewModel, FragmentGuidePurposeBinding>(),
    GuideDataListener {

    private var burialId: String? = null

    private val timeAdapter by lazy {
        TimeAdapter()
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = timeAdapter
        // After layout, a list taller than the screen width gets top padding of half the
        // difference, and otherwise none. For example, a 1500px list on a 1080px-wide screen gets
        // (1500-1080)/2 = 210px.
        mDatabind.guideRecyclerView.post {
            val paddingTop = if (mDatabind.guideRecyclerView.height > ScreenUtils.getAppScreenWidth()) {
                maxOf(0, (mDatabind.guideRecyclerView.height - ScreenUtils.getAppScreenWidth()) / 2)
            } else {
                0
            }
            mDatabind.guideRecyclerView.setPadding(0, paddingTop, 0, 0)
        }

        timeAdapter.setOnItemClickListener { _, _, position ->
            timeAdapter.selectIndex = position
            EventBus.getDefault().post(NextEvent())
        }

        mDatabind.nextTextView.visibility = View.GONE

        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }
    }

    override fun createObserver() {

    }

    override fun clearData() {

    }

    override fun onViewPagerLazyLoad() {

        val list = mutableListOf<TimeExerciseEntity>()
        // Each entry pairs the shown label with the stored value and an icon resource.
        list.add(TimeExerciseEntity("5-20 分钟", "5_20", R.mipmap.icon_guide_exercise_time1))
        list.add(TimeExerciseEntity("20-40 分钟", "20_40", R.mipmap.icon_guide_dance_level1))
        list.add(TimeExerciseEntity("40-60 分钟", "40_60", R.mipmap.icon_guide_exercise_time3))
        list.add(TimeExerciseEntity("60 分钟以上", ">60", R.mipmap.icon_guide_exercise_time4))

        timeAdapter.setNewInstance(list)
    }

    override fun getSelectData(): Any? {
        // getItemOrNull gives null when selectIndex points at no item, rather than throwing.
        return timeAdapter.getItemOrNull(timeAdapter.selectIndex)
    }

    override fun getTitleCharSequence(): CharSequence {
        return "你希望每次锻炼多久"
    }

}
