/*
 * Base for the recharge screens. createOrder asks the server for an order and opens its pay page;
 * each later onResume queries that order until its status reads 1. A paid order is cleared and
 * reported for attribution. The user info is then reloaded and saved, an update event is posted,
 * and the screen leaves toward the home activity. The companion picks which recharge screen to
 * start, by class name under this package.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.entity.LogoutEvent
import com.telsaza.yqtb.entity.OrderPayEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.user.UserInfoRefreshEvent
import com.telsaza.yqtb.util.H5PayUtil
import com.telsaza.yqtb.util.JLAttributeUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZToast
import com.telsaza.yqtb.util.postEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * 充值页基类：下单后打开支付页，回到页面时查询订单，已支付则刷新用户并离开。
 */
abstract class CommonRechargeActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    companion object {
        /** 广告支付页、引导页进入的新版页、带挽留优惠的页面，其余为包月包年页；按类名启动。 */
        fun openActivity(source: String) {
            // The first matching case wins. For example, source "bootpage" with ad pay on still
            // opens RechargeSecondActivity.
            val page = when {
                UserInfoManager.isOpenAdPay() -> "RechargeSecondActivity"
                source == "bootpage" -> "RechargeVipNewActivity"
                UserInfoManager.getInitConfig("client.float.goods.tips") != null -> "RechargeRHActivity"
                else -> "RechargeVipActivity"
            }
            val pkg = AppUtils.getAppPackageName()
            // The screen is started by package and class name, so these classes must live in the
            // recharge subpackage.
            ActivityUtils.startActivity(bundleOf("source" to source), pkg, "$pkg.recharge.$page")
        }
    }

    var source = ""
    var payType = ""
    val payChannelList: List<String> by lazy { UserInfoManager.getPayChannelList() }
    /**
     * Non-null only between a successful order and a paid status; this is what makes onResume
     * query the order.
     */
    private var order: OrderPayEntity? = null
    private var goodsId = ""

    abstract fun getHomeActivityClass(): Class<out Activity>

    override fun initView(savedInstanceState: Bundle?) {
        source = intent.getStringExtra("source") ?: ""
    }

    fun createOrder(goodsId: String, payType: String, price: String, source: String) {
        // Posting LogoutEvent leads App to open the login instead of creating an order.
        if (UserInfoManager.isLoginBeforeRecharge()) return LogoutEvent().postEvent()
        UserBehaviorUtil.postToService(StatEvent.支付点击, goodsId)
        val params = mapOf("goodsId" to goodsId, "payType" to payType, "amount" to price, "source" to source)
        mViewModel.request({ NetworkApi.service.getVipOrder(params) }, {
            order = it
            this.goodsId = goodsId
            // Alipay uses its own opener; every other pay type uses the generic pay page.
            if (payType == "alipay") H5PayUtil.openAliPay(this, it.payUrl) else H5PayUtil.openPay(this, it.payUrl, null)
        }, { ZZToast.showError(it.errorMsg) }, isShowDialog = true)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the pay page starts the status check.
        if (order != null) searchOrderStatus()
    }

    open fun searchOrderStatus() {
        val orderId = order?.orderId ?: return
        mViewModel.request({ NetworkApi.service.searchOrder(orderId) }, {
            if (it.status == 1) {
                // Cleared first, so a resume while the user reload is still running does not query
                // again.
                order = null
                JLAttributeUtil.onPay(source, goodsId, payType, it.totalFee)
                mViewModel.request({ NetworkApi.service.getUserInfo() }, { user ->
                    UserInfoManager.saveUserInfo(user)
                    UserInfoRefreshEvent().postEvent()
                    backOrStartHome()
                })
            }
        })
    }

    fun backOrStartHome() {
        // Starts home only when it is not already in the activity stack, then finishes this screen
        // either way.
        if (!ActivityUtils.isActivityExistsInStack(getHomeActivityClass())) {
            ActivityUtils.startActivity(getHomeActivityClass())
        }
        finish()
    }

    /**
     * Back also goes through backOrStartHome, so it lands on home even when home was not open.
     */
    override fun onBackPressed() {
        backOrStartHome()
    }
}
