/*
 * Presents a multi-choice list of dance styles during the guide and reports the chosen ones.
 * onViewPagerLazyLoad fills StyleAdapter with label and value pairs, and each tap toggles that
 * entry in the adapter's selectList. The next button shows only while that list holds at least one
 * entry, and pressing it posts a NextEvent. getSelectData hands selectList to the caller, and
 * getTitleCharSequence supplies a two-line heading.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBinding
import com.telsaza.yqtb.start.GuideDataListener
import com.telsaza.yqtb.start.NextEvent
import com.telsaza.yqtb.start.entity.DanceStyleEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus

class GuideDanceStyleFragment : BaseFragment<BaseViewModel, FragmentGuideQuestionBinding>(),
    GuideDataListener {

    /**
     * These are the values stored for each style; onViewPagerLazyLoad pairs each one with the
     * label the user sees.
     */
    companion object {
        const val 街舞 = "hip-hop" //HIPHOP
        const val 拉丁 = "latin" //拉丁舞
        const val 尊巴 = "zumba" //尊巴
        const val 有氧操 = "aerobic" //Aerobics
        const val 爵士 = "jazz" //爵士
        const val 瑜伽 = "yoga" //瑜伽
        const val 其他 = "other" // 其他
    }

    private var burialId: String? = null

    private val questionAdapter by lazy {
        StyleAdapter()
    }

    override fun getBurialId(): String {
        return burialId ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        burialId = arguments?.getString("burialId")

        mDatabind.questionRecyclerView.adapter = questionAdapter

        mDatabind.nextTextView.setOnClickListener {
            EventBus.getDefault().post(NextEvent())
        }

        questionAdapter.setOnItemClickListener { _, _, position ->

            val item = questionAdapter.getItem(position)
            // Tapping a selected item removes it and tapping an unselected one adds it, so an item
            // never sits in the list twice.
            if (questionAdapter.selectList.contains(item)) {
                questionAdapter.selectList.remove(item)
            } else {
                questionAdapter.selectList.add(item)
            }
            questionAdapter.notifyItemChanged(position)
            // The button stays visible only while at least one style is chosen, and removing the
            // last choice hides it again.
            mDatabind.nextTextView.visibility = if (questionAdapter.selectList.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Posting this defers it until after layout, when the height is known. The top padding is
        // half the height beyond a square of screen width, never less than 30dp: a 1400px list on
        // a 1080px-wide screen gets (1400-1080)/2 = 160px, while a 1000px list gets only the 30dp.
        mDatabind.questionRecyclerView.post {
            val paddingTop = if (mDatabind.questionRecyclerView.height > ScreenUtils.getAppScreenWidth()) {
                maxOf(
                    SizeUtils.dp2px(30f),
                    (mDatabind.questionRecyclerView.height - ScreenUtils.getAppScreenWidth()) / 2
                )
            } else {
                SizeUtils.dp2px(30f)
            }
            mDatabind.questionRecyclerView.setPadding(0, paddingTop, 0, 0)
        }
    }

    override fun createObserver() {

    }

    override fun clearData() {

    }

    override fun onViewPagerLazyLoad() {
        val list = ArrayList<DanceStyleEntity>()
        list.add(DanceStyleEntity("尊巴", 尊巴))
        list.add(DanceStyleEntity("有氧操", 有氧操))
        list.add(DanceStyleEntity("爵士", 爵士))
        list.add(DanceStyleEntity("拉丁", 拉丁))
        list.add(DanceStyleEntity("街舞", 街舞))
        list.add(DanceStyleEntity("瑜伽", 瑜伽))
        list.add(DanceStyleEntity("其他", 其他))

        questionAdapter.setNewInstance(list)
    }

    override fun getSelectData(): Any {
        return questionAdapter.selectList
    }

    override fun getTitleCharSequence(): CharSequence {
        // setFontSize applies to the span appended just before it, so only the second line is set
        // to 16sp.
        return SpanUtils().append("你感兴趣的舞蹈流派\n").append("（可多选）").setFontSize(16, true).create()
    }
}
