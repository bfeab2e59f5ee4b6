/*
 * Shows a single-choice list of experience options loaded through ExperienceViewModel, and moves
 * the guide on when one is tapped. onViewPagerLazyLoad requests the list, and the
 * experienceListData observer set up in createObserver fills the adapter. A tap stores the index
 * in the adapter and then posts NextEvent, so the host can read getSelectData.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import org.greenrobot.eventbus.EventBus

class GuideExperienceFragment : BaseFragment<ExperienceViewModel, FragmentGuidePurposeBinding>(),
    GuideDataListener {

    private val experienceAdapter: ExperienceAdapter by lazy { ExperienceAdapter() }
    private var burialId: String? = null
    override fun createObserver() {
        mViewModel.experienceListData.observe(this) {
            experienceAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = experienceAdapter
        // With the next button hidden, tapping an item is the only way this page posts NextEvent.
        mDatabind.nextTextView.visibility = View.GONE
        // selectIndex is set at once, while NextEvent is deferred 100 ms on the UI thread, so
        // whoever handles the event reads this choice.
        experienceAdapter.setOnItemClickListener { _, _, position ->
            experienceAdapter.selectIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
    }

    override fun onViewPagerLazyLoad() {
        mViewModel.getExperienceList()
    }

    /**
     * Returns null when selectIndex falls outside the loaded list, for example before the list has
     * arrived.
     */
    override fun getSelectData(): Any? =
        experienceAdapter.getItemOrNull(experienceAdapter.selectIndex)

    override fun getTitleCharSequence(): CharSequence = "您对于备孕是否有经验"

    override fun getBurialId(): String {
        return burialId.orEmpty()
    }

    override fun clearData() {
    }
}
