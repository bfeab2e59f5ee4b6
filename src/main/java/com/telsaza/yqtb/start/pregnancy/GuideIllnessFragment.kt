/*
 * Shows a fixed four-option single-choice question built in code, and moves the guide on when an
 * option is tapped. onViewPagerLazyLoad builds the options and IllnessAdapter records the tapped
 * index. NextEvent is posted afterwards, so the host can read the choice through getSelectData.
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
import com.telsaza.yqtb.start.entity.IllnessEntity
import org.greenrobot.eventbus.EventBus

class GuideIllnessFragment :
    BaseFragment<PeriodRegularViewModel, FragmentGuidePurposeBinding>(), GuideDataListener {

    private val illnessAdapter = IllnessAdapter()
    private var burialId: String? = null

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")
        mDatabind.guideRecyclerView.adapter = illnessAdapter
        // selectIndex is set at once, while NextEvent is deferred 100 ms on the UI thread, so the
        // event's handler sees this choice.
        illnessAdapter.setOnItemClickListener { _, _, position ->
            illnessAdapter.selectIndex = position
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(NextEvent())
            }, 100)
        }
        // With the next button hidden, a tap is the only way this page posts NextEvent.
        mDatabind.nextTextView.visibility = View.GONE
    }

    override fun onViewPagerLazyLoad() {
        // Each IllnessEntity pairs the shown label with a fixed code (yes, no, once or
        // indeterminacy). Insertion order gives each option its index, from 0 to 3.
        val list = mutableListOf<IllnessEntity>()
        list.add(IllnessEntity("是", "yes"))
        list.add(IllnessEntity("否", "no"))
        list.add(IllnessEntity("现在没有，但我曾经患过", "once"))
        list.add(IllnessEntity("我不清楚", "indeterminacy"))
        illnessAdapter.setNewInstance(list)
    }

    /**
     * Returns null when selectIndex does not point inside the four options.
     */
    override fun getSelectData(): Any? = illnessAdapter.getItemOrNull(illnessAdapter.selectIndex)

    /**
     * There is only one appended segment, so the 20 dp font size covers the whole two-line title.
     */
    override fun getTitleCharSequence(): CharSequence = SpanUtils()
        .append("你是否患有生殖健康方面的疾病？\n（例如子宫内膜异位症，PCOS等）")
        .setFontSize(20, true)
        .create()

    override fun getBurialId(): String {
        return burialId.orEmpty()
    }

    override fun clearData() {
    }
}
