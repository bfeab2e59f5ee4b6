/*
 * Gates a user action: checkLimit returns true only when both the pay check and the login check
 * pass, and otherwise opens recharge or posts a logout event.
 */
package com.telsaza.yqtb.util

import com.telsaza.yqtb.entity.LogoutEvent
import com.telsaza.yqtb.recharge.CommonRechargeActivity
import org.greenrobot.eventbus.EventBus

object UserClickUtil {

    fun checkLimit(source: String): Boolean {
        //判断开关是否打开 已经是否已经付费，如果没有显示充值页面
        if (UserInfoManager.isOpenPay() && !UserInfoManager.isVip()) {
            CommonRechargeActivity.openActivity(source)
            return false
        }
        // Runs only after the pay check, so a non-VIP guest gets the recharge page rather than the
        // logout event while pay is enabled.
        if (!UserInfoManager.isLogin()) {
            EventBus.getDefault().post(LogoutEvent())
            return false
        }
        return true
    }
}
