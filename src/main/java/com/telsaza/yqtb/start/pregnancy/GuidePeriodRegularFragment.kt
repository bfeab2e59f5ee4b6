/*
 * Shows a single-choice list of period-regularity options fetched through PeriodRegularViewModel,
 * and moves the guide on when one is tapped. onViewPagerLazyLoad requests the list, and the
 * periodRegularListData observer replaces the adapter contents. A tap stores the index before
 * posting NextEvent.
 */
package com.telsaza.yqtb.start.pregnancy

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import org.greenrobot.eventbus.EventBus

class GuidePeriodRegularFragment :
    BaseFragment<PeriodRegularViewModel, FragmentGuidePurposeBinding>(), GuideDataListener {

    private val regularAdapter = PeriodRegularAdapter()
    private var burialId: String? = null

    override fun createObserver() {
        mViewModel.periodRegularListData.observe(this) {
            // Each emission replaces the whole list, and toMutableList hands the adapter a new
            // mutable copy.
            regularAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = regularAdapter
        // The delayed post leaves selectIndex already set when the NextEvent handler calls
        // getSelectData.
        regularAdapter.setOnItemClickListener { _, _, position ->
            regularAdapter.selectIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
        // With the next button hidden, tapping an option is the only way forward.
        mDatabind.nextTextView.visibility = View.GONE
    }

    override fun onViewPagerLazyLoad() {
        mViewModel.getRegularListData()
    }

    /**
     * Returns null when selectIndex does not fall inside the loaded list.
     */
    override fun getSelectData(): Any? = regularAdapter.getItemOrNull(regularAdapter.selectIndex)

    /**
     * SpanUtils applies setFontSize to the most recently appended segment. So only the
     * parenthetical second line is 20 dp, and the first line keeps the default size.
     */
    override fun getTitleCharSequence(): CharSequence = SpanUtils()
        .append("你的月经周期规律吗？\n")
        .append("（提前或延迟不超过7天）")
        .setFontSize(20, true)
        .create()

    override fun getBurialId(): String {
        return burialId.orEmpty()
    }

    override fun clearData() {
    }
}
