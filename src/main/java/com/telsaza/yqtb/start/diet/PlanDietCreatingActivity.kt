/*
 * Shows a timed progress animation while the view model creates the diet plan, and opens the guide
 * screen only after the server call has succeeded and the animation has finished. The
 * serverSuccess and animalEnd flags are shared by the result observer and the animator's end
 * listener, so whichever of the two finishes second triggers the move. Until a success arrives,
 * each resume asks the view model again.
 */
package com.telsaza.yqtb.start.diet

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityPlanDietCreatingBinding
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState

class PlanDietCreatingActivity : BaseActivity<CreatingViewModel, ActivityPlanDietCreatingBinding>() {
    /**
     * Set once by a success result; it stops further create calls on resume and lets the
     * percentage text reach 100.
     */
    private var serverSuccess = false
    /**
     * Also becomes true after a cancel, since a cancelled ValueAnimator still reports its end.
     */
    private var animalEnd = false
    private val radianAnimator by lazy { ValueAnimator.ofFloat(0f, 360f) }
    override fun createObserver() {
        mViewModel.createResult.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    serverSuccess = true
                    // Serializing the guide data and parsing it back copies its fields into a
                    // UserInfoEntity by matching JSON names.
                    GsonUtils.toJson(GuideDataUtil.getData())
                        .let { json -> GsonUtils.fromJson(json, UserInfoEntity::class.java) }
                        .let { entity ->
                            UserInfoManager.saveUserInfo(entity)//将选择结果保存
                        }
                    MenstrualUtil.init()//生成生理期
                    GuideDataUtil.clear()//清空数据
                    // If the animation is still running, its end listener does the navigation
                    // instead.
                    if (animalEnd) {
                        startToGuide()
                    }
                }
                else -> {
                    // Any non-success result stops the animation; a later resume repeats the
                    // request.
                    radianAnimator.cancel()//动画停止
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!serverSuccess) {
            mViewModel.createPlan()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.progress1CheckBox.run {
            this.setOnCheckedChangeListener { _, _ ->

            }
        }

        mDatabind.progress2CheckBox.run {
            this.setOnCheckedChangeListener { _, _ ->

            }
        }

        mDatabind.progress3CheckBox.run {
            this.setOnCheckedChangeListener { _, _ ->

            }
        }

        radianAnimator.addUpdateListener {
            val radius = it.animatedValue as Float
            // Each checkbox ticks at a fraction of the sweep: 118.8, 241.2 and 356.4 degrees.
            if (radius >= 360 * 0.33f) {
                mDatabind.progress1CheckBox.isChecked = true
            }
            if (radius >= 360 * 0.67f) {
                mDatabind.progress2CheckBox.isChecked = true
            }
            if (radius >= 360 * 0.99f) {
                mDatabind.progress3CheckBox.isChecked = true
            }
            mDatabind.createProgressBar.setCurrentProgress(radius)
            // The percentage is the angle over 360, so 180 gives 50; at the full sweep without a
            // server success it stays at 99.
            mDatabind.progressTextView.text =
                if (!serverSuccess && radius >= 360f) {
                    "99" //等待服务器结果时候的百分比
                } else {
                    "${(radius / 360 * 100).toInt()}"
                }
        }
        radianAnimator.duration = 3600
        radianAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animalEnd = true
                if (serverSuccess) {
                    // A success that came earlier only set the flag, so navigation happens here,
                    // after a 300 ms pause.
                    ThreadUtils.runOnUiThreadDelayed(Runnable { startToGuide() }, 300)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        radianAnimator.start()
    }

    private fun startToGuide() {
        UserBehaviorUtil.postToService(StatEvent.生成计划等待)
        // Older screens are finished first and this one last, which leaves the guide as the only
        // activity.
        ActivityUtils.finishAllActivitiesExceptNewest()
        ActivityUtils.startActivity(GuideDietPlanActivity::class.java)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen left by Back must not open the plan over Home when the animation ends.
        radianAnimator.removeAllListeners()
        // Listeners are removed before cancel because cancel would otherwise run onAnimationEnd.
        radianAnimator.cancel()
    }

    override fun onBackPressed() {
        // Back leaves the creation flow; Home is started only when it is not already in the stack,
        // so a second copy is not stacked on it.
        if (!ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        finish()
    }
}
