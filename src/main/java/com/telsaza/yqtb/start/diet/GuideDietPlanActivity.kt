/*
 * Shows the final plan screen built from the saved user info, then ends the guide. initView fills
 * the weight and goal texts and lays out the start and end weights as a falling or rising pair.
 * The next button records the guide as done, posts a stat event, opens either the recharge screen
 * or Home, and finishes. Back always leaves Home reachable, and onDestroy stops the Lottie view.
 */
package com.telsaza.yqtb.start.diet

import android.os.Bundle
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityDietGuidePlanBinding
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.recharge.CommonRechargeActivity
import com.telsaza.yqtb.start.SplashViewModel
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GuideDietPlanActivity : BaseActivity<BaseViewModel, ActivityDietGuidePlanBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Without user info, every text and margin keeps its layout default; without a target
        // weight its texts stay empty.
        UserInfoManager.getUserInfo()?.let { userInfo ->
            mDatabind.currentWeightTextView.text = userInfo.weightHope?.toInt()?.toString()
            mDatabind.weightTextView.text = userInfo.weightHope?.let { "${it.toInt()}kg" }
            mDatabind.purposeTextView.text = userInfo.bodilyHope
            mDatabind.startWeightTextView.text = "${userInfo.weight.toInt()}kg"
            mDatabind.endWeightTextView.text = userInfo.weightHope?.let { "${it.toInt()}kg" }

            // Both sides are truncated to Int, and a missing target counts as 0. So 70 kg aiming
            // at 60 takes this branch, with the start text 15dp down and the end 115dp down. By
            // contrast, 70.9 aiming at 70.2 compares 70 with 70 and falls to the rising branch.
            if ((userInfo.weightHope?.toInt() ?: 0) < userInfo.weight.toInt()) {//减脂
                // Assigning the params back makes the view lay out again with the new margin.
                mDatabind.startWeightTextView.layoutParams = mDatabind.startWeightTextView.layoutParams.let { layoutParams ->
                    if(layoutParams is ViewGroup.MarginLayoutParams){
                        layoutParams.topMargin =SizeUtils.dp2px(15f)
                    }
                    layoutParams
                }
                mDatabind.endWeightTextView.layoutParams = mDatabind.endWeightTextView.layoutParams.let { layoutParams ->
                    if(layoutParams is ViewGroup.MarginLayoutParams){
                        layoutParams.topMargin =SizeUtils.dp2px(115f)
                    }
                    layoutParams
                }
            } else {//增脂
                // Only the rising case swaps the animation; the falling case keeps whatever
                // animation the view already has.
                mDatabind.probabilityLottieView.setAnimation("probability_up.json")
                mDatabind.startWeightTextView.layoutParams = mDatabind.startWeightTextView.layoutParams.let { layoutParams ->
                    if(layoutParams is ViewGroup.MarginLayoutParams){
                        layoutParams.topMargin =SizeUtils.dp2px(110f)
                    }
                    layoutParams
                }
                mDatabind.endWeightTextView.layoutParams = mDatabind.endWeightTextView.layoutParams.let { layoutParams ->
                    if(layoutParams is ViewGroup.MarginLayoutParams){
                        layoutParams.topMargin =SizeUtils.dp2px(10f)
                    }
                    layoutParams
                }
            }
        }

        mDatabind.nextTextView.setOnClickListener {
            SplashViewModel.saveHasGuide()
            // Both calls run before the destination is chosen, so they happen whichever screen
            // opens next.
            UserBehaviorUtil.postToService(StatEvent.获取备孕计划)
            if (UserInfoManager.isOpenPay()) {
                CommonRechargeActivity.openActivity("bootpage")
            } else {
                ActivityUtils.startActivity(HomeActivity::class.java)
            }
            finish()
        }
    }

    override fun createObserver() {

    }

    companion object {
        fun openActivity() {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDatabind.probabilityLottieView.cancelAnimation()
    }

    override fun onBackPressed() {
        // Home is started only when no instance is already in the activity stack, so closing this
        // screen still leaves Home behind it.
        if (!ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        finish()
    }
}
