/*
 * Builds the main screen: a four-tab bar tied to four fragments, reusing any fragments the
 * fragment manager still holds under their class-name tags and creating the rest. It reports tab
 * switches to a stat service. It then either schedules a version check or first shows a dialog,
 * and asks the view model to load user info. While registered on the event bus, a PlanChangeEvent
 * jumps back to the first tab. Touch-downs outside a focused EditText hide the soft keyboard.
 */
package com.telsaza.yqtb.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.telsaza.yqtb.R
import com.telsaza.yqtb.activity.ActivityFragment
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityMainBinding
import com.telsaza.yqtb.exercise.ExerciseFragment
import com.telsaza.yqtb.plan.CompleteMenstrualDialog
import com.telsaza.yqtb.plan.PlanChangeEvent
import com.telsaza.yqtb.plan.PlanFragment
import com.telsaza.yqtb.user.UserExerciseActivity
import com.telsaza.yqtb.user.UserFragment
import com.telsaza.yqtb.util.AppUpdateUtil
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.registerEvent
import com.telsaza.yqtb.util.unregisterEvent
import org.greenrobot.eventbus.Subscribe

class HomeActivity :
    BaseActivity<HomeViewModel, ActivityMainBinding>() {
    /**
     * The three arrays are read in parallel by index, and their order must match fragmentArray
     * (plan, exercise, activity, user), or titles and icons land on the wrong fragment.
     */
    companion object {
        val TAB_TEXT = arrayOf("计划", "锻炼", "活动", "我的")
        val TAB_RES_SELECTED = arrayOf(
            R.mipmap.icon_home_plan_selected, R.mipmap.icon_home_exercise_selected,
            R.mipmap.icon_home_statistics_selected, R.mipmap.icon_home_user_selected
        )
        val TAB_RES_NORMAL = arrayOf(
            R.mipmap.icon_home_plan_normal,
            R.mipmap.icon_home_exercise_normal,
            R.mipmap.icon_home_statistics_normal,
            R.mipmap.icon_home_user_normal
        )
    }

    /**
     * Runs before initView; it makes the status bar transparent with dark text and keeps content
     * adjusted for the keyboard.
     */
    override fun onBeforeInit() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregisterEvent in onDestroy; without that, the bus would keep a reference
        // to a destroyed activity.
        registerEvent(this)
        val list = ArrayList<CustomTabEntity>()
        // The count 4 is fixed and must equal the array lengths. Each anonymous entity captures
        // its own index, so the entity made at index 2 returns TAB_TEXT[2] and its icons.
        for (index in 0 until 4) {
            val item = object :
                CustomTabEntity {
                override fun getTabTitle(): String {
                    return TAB_TEXT[index]
                }

                override fun getTabSelectedIcon(): Int {
                    return TAB_RES_SELECTED[index]
                }

                override fun getTabUnselectedIcon(): Int {
                    return TAB_RES_NORMAL[index]
                }

            }
            list.add(item)
        }

        var planFragment: PlanFragment? = null
        var exerciseFragment: ExerciseFragment? = null
        var activityFragment: ActivityFragment? = null
        var userFragment: UserFragment? = null
        // After recreation the fragment manager may still hold the old fragments. Looking them up
        // avoids stacking new copies. On a first launch the lookups are skipped and all four start
        // null.
        if (savedInstanceState != null) {
            planFragment =
                supportFragmentManager.findFragmentByTag(PlanFragment::class.java.name) as PlanFragment?
            exerciseFragment =
                supportFragmentManager.findFragmentByTag(ExerciseFragment::class.java.name) as ExerciseFragment?
            activityFragment =
                supportFragmentManager.findFragmentByTag(ActivityFragment::class.java.name) as ActivityFragment?
            userFragment =
                supportFragmentManager.findFragmentByTag(UserFragment::class.java.name) as UserFragment?
        }
        if (planFragment == null) {
            planFragment = PlanFragment()
        }
        if (exerciseFragment == null) {
            exerciseFragment = ExerciseFragment()
        }
        if (activityFragment == null){
            activityFragment = ActivityFragment()
        }
        if (userFragment == null){
            userFragment = UserFragment()
        }
        // List position sets which tab shows which fragment. Position 0 is PlanFragment, which
        // onPlanChangedByActivity relies on.
        val fragmentArray = ArrayList<Fragment>()
        fragmentArray.add(planFragment)
        fragmentArray.add(exerciseFragment)
        fragmentArray.add(activityFragment)
        fragmentArray.add(userFragment)

        mDatabind.homeTab.setTabData(
            list,
            this,
            R.id.home_viewPager,
            fragmentArray
        )
        // Reports the starting tab, position 0, once. Later selections and reselections report
        // their own position through the listener.
        UserBehaviorUtil.postToService(StatEvent.首页Tab切换, event = 0)
        mDatabind.homeTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                UserBehaviorUtil.postToService(StatEvent.首页Tab切换, event = position)
            }

            override fun onTabReselect(position: Int) {
                UserBehaviorUtil.postToService(StatEvent.首页Tab切换, event = position)
            }
        })

        // If menstrual init did not fail, or the user is on diet, the version check runs on the UI
        // thread after 1000 ms. Only when init failed and diet is off does the dialog show, and
        // the check then waits until it is dismissed.
        if (!MenstrualUtil.isInitFail()||UserInfoManager.isDiet()) {
            ThreadUtils.runOnUiThreadDelayed(
                { AppUpdateUtil.checkVersion() },
                1000
            )
        } else {
            CompleteMenstrualDialog().let {
                it.dismissListener = DialogInterface.OnDismissListener {
                    AppUpdateUtil.checkVersion()
                }
                it.show(supportFragmentManager, "CompleteMenstrualDialog")
            }
        }
        // Runs on both branches. Its success calls MenstrualUtil.init(), so the isInitFail check
        // above read the state from before this request.
        mViewModel.getUserInfo()

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEvent(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked. Every event still goes to super, so hiding the keyboard
        // never consumes the touch.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            //点击事件分发，判断是否点击了输入框以外的区域
            val v: View? = currentFocus   //得到当前页面的焦点
            if (isShouldHideKeyboard(v, ev)
            ) {   //判断用户点击的是否是输入框以外的区域
                KeyboardUtils.hideSoftInput(this)  //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断用户是否点击了[输入框以外]的区域
     */
    private fun isShouldHideKeyboard(
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Compares screen coordinates (getLocationOnScreen against rawX/rawY) with strict bounds.
        // For a 300x50 field at (100,200), a tap at (50,220) returns true. A tap at (150,220)
        // returns false. A null or non-EditText focus also returns false.
        if (v is EditText) {   //判断得到的焦点控件是否包含EditText
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)  //得到输入框在屏幕中上下左右的位置
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
            // 保留点击EditText的事件
        }
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Uses the (View) click-handler signature and starts UserExerciseActivity with no extras.
     */
    fun onSportDataClick(view: View) {
        ActivityUtils.startActivity(
           UserExerciseActivity::class.java,
        )
    }

   /**
    * Delivered only between initView and onDestroy, and it switches to tab 0, the plan fragment.
    */
   @Subscribe
    fun onPlanChangedByActivity(event: PlanChangeEvent) {
        mDatabind.homeTab.currentTab = 0
    }

    /**
     * Nothing is observed here, because getUserInfo handles its result inside the view model.
     */
    override fun createObserver() {}
}
