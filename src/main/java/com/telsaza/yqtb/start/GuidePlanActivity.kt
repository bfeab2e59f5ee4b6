/*
 * Shows the preparation-plan result: the stored prepareTime range picks the month count and the
 * label displayed. The next button marks the guide as done and reports an event, then opens the
 * recharge page or the home screen depending on UserInfoManager.isOpenPay before finishing.
 */
package com.telsaza.yqtb.start

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityGuidePlanBinding
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.recharge.CommonRechargeActivity
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GuidePlanActivity : BaseActivity<BaseViewModel, ActivityGuidePlanBinding>() {

    companion object {
        fun openActivity() {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The three-month defaults apply when there is no user info, no prepareTime, or a value
        // outside the four ranges below.
        var time = "3"
        var tx = "第三个月"
        val prepareTime = UserInfoManager.getUserInfo()?.prepareTime
        if (prepareTime != null) {
            when (prepareTime) {
                "1_3" -> {
                    time = "3"
                    tx = "第三个月"
                }
                "3_6" -> {
                    time = "6"
                    tx = "第六个月"
                }
                "6_12" -> {
                    time = "12"
                    tx = "第十二个月"
                }
                "12+" -> {
                    // For "12+", the headline reads 12+ months and the label is just an ellipsis.
                    time = "12+"
                    tx = "..."
                }
            }
        }

        mDatabind.promoteTimeTextView.text = "预计${time}个月孕中率会有明显提升"
        mDatabind.maxTimeTextView.text = tx

        mDatabind.nextTextView.setOnClickListener {
            //完事了
            SplashViewModel.saveHasGuide()

            UserBehaviorUtil.postToService(StatEvent.获取备孕计划)

            //直接跳转到支付页
            if (UserInfoManager.isOpenPay()) {
                CommonRechargeActivity.openActivity("bootpage")
            } else {
                ActivityUtils.startActivity(HomeActivity::class.java)
            }
            this.finish()
        }
    }

    override fun onBackPressed() {
        // Back opens the home screen only when it is not already in the activity stack, then
        // always finishes this screen.
        if (!ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Lottie animation as the screen is destroyed.
        mDatabind.probabilityLottieView.cancelAnimation()
    }

    override fun createObserver() {

    }
}
