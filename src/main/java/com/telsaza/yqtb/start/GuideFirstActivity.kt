/*
 * Runs a multi-page onboarding questionnaire in a ViewPager2 whose pages come from the view model,
 * and moves between pages only through EventBus PreviousEvent and NextEvent posts and the back
 * button. On NextEvent the current page, if it is a GuideDataListener, must return a non-null
 * selection. That selection is written to GuideDataUtil under a key chosen by its runtime type and
 * reported as a statistics event before the pager advances. Giving the first page a different
 * gender clears every page's data, and passing the last page opens GuideEndActivity.
 */
package com.telsaza.yqtb.start

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityGuideFirstBinding
import com.telsaza.yqtb.start.entity.BodilyEntity
import com.telsaza.yqtb.start.entity.BodilyHopeEntity
import com.telsaza.yqtb.start.entity.BodyPartEntity
import com.telsaza.yqtb.start.entity.CyclePeriodEntity
import com.telsaza.yqtb.start.entity.DanceLevelEntity
import com.telsaza.yqtb.start.entity.DancePurposeEntity
import com.telsaza.yqtb.start.entity.DanceStyleEntity
import com.telsaza.yqtb.start.entity.ExperienceEntity
import com.telsaza.yqtb.start.entity.GenderEntity
import com.telsaza.yqtb.start.entity.HeightEntity
import com.telsaza.yqtb.start.entity.IllnessEntity
import com.telsaza.yqtb.start.entity.PeriodRegularEntity
import com.telsaza.yqtb.start.entity.PurposeEntity
import com.telsaza.yqtb.start.entity.QuestionEntity
import com.telsaza.yqtb.start.entity.ReasonEntity
import com.telsaza.yqtb.start.entity.SexEntity
import com.telsaza.yqtb.start.entity.TimeEntity
import com.telsaza.yqtb.start.entity.TimeExerciseEntity
import com.telsaza.yqtb.start.entity.TimetableEntity
import com.telsaza.yqtb.start.entity.WeightEntity
import com.telsaza.yqtb.start.entity.WeightHopeEntity
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GuideFirstActivity : BaseActivity<GuideViewModel, ActivityGuideFirstBinding>() {

    /**
     * Holds the page fragments; onNext and the clearing loop read them back by position through
     * getItem, so it is set up in initView before any event can arrive.
     */
    private lateinit var guideAdapter: GuideAdapter

    /**
     * Time of the last back press on page 0 that did not exit; it starts at 0, so the first such
     * press only records the time.
     */
    private var lastClickTime = 0L

    /**
     * Gender remembered after leaving page 0; it is -1 until then, so the first pass there differs
     * from any stored gender other than -1 and clears every page.
     */
    private var gender = -1

    /**记录中的id*/
    companion object {
        const val FRAGMENT_BURIAL_ID = "burialId"
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Registered before the pages exist so PreviousEvent and NextEvent posted by them reach
        // onPrevious and onNext; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        //数据来源
        val fragments = arrayListOf<Fragment>()
        fragments.addAll(mViewModel.getDietFragments(supportFragmentManager))

        guideAdapter = GuideAdapter(this)
        guideAdapter.addFragment(fragments)
        mDatabind.contentViewPager.adapter = guideAdapter
        // Keeps up to 100 pages on each side attached, so pages already passed are not torn down
        // and keep their selections when the user steps back.
        mDatabind.contentViewPager.offscreenPageLimit = 100
        // The indicator is only sized here; it follows the pager through the callback below rather
        // than being bound to it.
        mDatabind.indicator.setUp(fragments.size)
        //手动选一下
        mDatabind.indicator.onPageSelected(0)

        //手动滑动禁用
        mDatabind.contentViewPager.isUserInputEnabled = false

        mDatabind.contentViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mDatabind.indicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // The selected page's adapter title is shown here, and onNext's toast uses the
                // same text to name the missing choice.
                mDatabind.titleTextView.text = guideAdapter.getPageTitle(position)
                mDatabind.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mDatabind.indicator.onPageScrollStateChanged(state)
            }
        })

        // The first title is set directly; this cast requires at least one page, and the first
        // page must be a GuideDataListener.
        mDatabind.titleTextView.text =
            (fragments[0] as GuideDataListener).titleCharSequence

        mDatabind.nextTextView.setOnClickListener {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onPrevious(event: PreviousEvent) {
        // Steps back one page with animation; onBackPressed calls this only when the pager is not
        // on page 0.
        val position = mDatabind.contentViewPager.currentItem - 1
        mDatabind.contentViewPager.setCurrentItem(position, true)
    }

    @Subscribe
    fun onNext(event: NextEvent) {
        val position = mDatabind.contentViewPager.currentItem
        // Reads the fragment at the pager's current index from the adapter's list; if it is not a
        // GuideDataListener, onNext does nothing at all.
        val currentFragment = guideAdapter.getItem(position)
        if (currentFragment is GuideDataListener) {
            val selectData = currentFragment.getSelectData()
            // A null selection means nothing is chosen yet: the toast names the page, the pager
            // stays put, and nothing is saved or reported.
            if (selectData == null) {
                ZZToast.showInfo("请选择${guideAdapter.getPageTitle(position)}")
                return
            } else {
                // Saving comes before the gender check so that the check compares against any
                // value this page has just written.
                saveSelectData(selectData, currentFragment.getBurialId())
            }

            //修改生理性别
            if (position == 0) {
                // Any difference between the remembered and stored gender clears the selections on
                // every page, this one included.
                if (gender != (GuideDataUtil.get("gender") as? Int)) {
                    val count = guideAdapter.itemCount
                    for (index in 0 until count) {
                        val fragment = guideAdapter.getItem(index)
                        if (fragment is GuideDataListener) {
                            //重新选择了
                            fragment.clearData()
                        }
                    }
                }
            }
            // Remembers the stored gender, or 0 when none is stored, for the next pass through
            // page 0.
            gender = (GuideDataUtil.get("gender") as Int?) ?: 0

            // Example: with 6 pages, page 4 advances to page 5, while page 5 fails this test and
            // opens GuideEndActivity instead.
            if (position + 1 < guideAdapter.itemCount) {
                if(position == 0){
                    //延时切换到第二页
                    mDatabind.contentViewPager.setCurrentItem(1, 300L)
                }else {
                    if (currentFragment.getBurialId() == "1.4" && UserInfoManager.isGuideAnimal()) {
                        mDatabind.contentViewPager.setCurrentItem(
                            position + 1,
                            true
                        )
                    } else {
                        mDatabind.contentViewPager.setCurrentItem(
                            position + 1,
                            true
                        )
                    }
                }
            } else {
                ActivityUtils.startActivity(GuideEndActivity::class.java)
            }
        }
    }

    /**
     * 保存设置数据
     */
    private fun saveSelectData(data: Any, burialId: String?) {
        // Each selection type maps to fixed GuideDataUtil keys; a raw String is always stored as
        // age and a raw Int as birthday. Types not listed here are not stored, but they are still
        // reported below.
        when (data) {
            is PurposeEntity -> {
                GuideDataUtil.put("purpose", data.id)
            }
            is GenderEntity -> {
                GuideDataUtil.put("gender", data.gender)
            }
            is String -> {
                GuideDataUtil.put("age", data)
            }
            is Int -> {
                GuideDataUtil.put("birthday", data)
            }
            is TimetableEntity -> {
                GuideDataUtil.put("sleepTime", data.sleepTime)
                GuideDataUtil.put("wakeTime", data.wakeTime)
            }
            is ExperienceEntity -> {
                GuideDataUtil.put("experienceLevel", data.level)
            }
            is CyclePeriodEntity -> {
                GuideDataUtil.put("menstruationLastTime", data.lastTime)
                GuideDataUtil.put("menstruationAverageDay", data.averageDay)
                GuideDataUtil.put("menstruationPeriodDay", data.periodDay)
            }
            is PeriodRegularEntity -> {
                GuideDataUtil.put("regular", data.regular)
            }
            is WeightEntity -> {
                GuideDataUtil.put("weight", data.weight)
            }
            is TimeEntity -> {
                GuideDataUtil.put("prepareTime", data.level)
            }
            is MutableList<*> -> when (data[0]) {
                is QuestionEntity -> {
                    // For list selections, the first element's type picks the key; titles (names
                    // for body parts) are copied into a new string list in selection order.
                    val temp = arrayListOf<String>()
                    for (d in data) {
                        temp.add((d as QuestionEntity).title)
                    }
                    GuideDataUtil.put("question", temp)
                }
                is ReasonEntity -> {
                    val temp = arrayListOf<String>()
                    for (d in data) {
                        temp.add((d as ReasonEntity).title)
                    }
                    GuideDataUtil.put("reason", temp)
                }
                is SexEntity -> {
                    val temp = arrayListOf<String>()
                    for (d in data) {
                        temp.add((d as SexEntity).title)
                    }
                    GuideDataUtil.put("sex", temp)
                }
                is BodyPartEntity -> {
                    val temp = arrayListOf<String>()
                    for (d in data) {
                        temp.add((d as BodyPartEntity).name)
                    }
                    GuideDataUtil.put("bodyPart", temp)
                }
                is DanceStyleEntity -> {
                    // Dance styles are stored as one string joined with the default ", "
                    // separator, so types a and b give "a, b".
                    val temp =
                        data.joinToString(transform = { value -> (value as DanceStyleEntity).type })
                    GuideDataUtil.put("danceStyle", temp)
                }
            }
            is HeightEntity -> {
                GuideDataUtil.put("height", data.height)
            }
            is IllnessEntity -> {
                GuideDataUtil.put("illness", data.illness)
            }
            is DancePurposeEntity -> {
                GuideDataUtil.put("dancePurpose", data.name)
            }
            is BodilyEntity -> {
                GuideDataUtil.put("bodily", data.name)
            }
            is BodilyHopeEntity -> {
                GuideDataUtil.put("bodilyHope", data.name)
            }
            is WeightHopeEntity -> {
                GuideDataUtil.put("weightHope", data.weight)
            }
            is DanceLevelEntity -> {
                GuideDataUtil.put("danceLevel", data.level)
            }
            is TimeExerciseEntity -> {
                GuideDataUtil.put("exerciseTime", data.level)
            }
        }
        // Runs after storing for every selection, sending the page's burial id and the raw
        // selection object under "data", whether or not a branch above matched.
        UserBehaviorUtil.postToService(
            StatEvent.引导页点击.key,
            burialId,
            mutableMapOf("data" to data)
        )
    }

    override fun onBackPressed() {
        // On any page past the first, back steps one page back instead of leaving.
        if (mDatabind.contentViewPager.currentItem != 0) {
            onPrevious(PreviousEvent())
        } else if (System.currentTimeMillis() - lastClickTime > 800) {
            // A press more than 800 ms after the last recorded one only records the time, while a
            // second press within 800 ms exits. For example, presses at 1000 ms and 1500 ms leave
            // on the second.
            lastClickTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun createObserver() {

    }
}
