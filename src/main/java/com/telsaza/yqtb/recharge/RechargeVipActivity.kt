/*
 * Shows a membership purchase screen. On start it picks header visuals from the user's purpose
 * value, shows a radio button for each known channel in payChannelList, and requests prices from
 * the view model. When the price list arrives, the observer fills the adapter, preselects the
 * checked entry and starts a five-minute countdown. Tapping buy reads the selected plan and the
 * checked payment option and passes them, with the inherited source, to the base class's
 * createOrder. The timer is cancelled in onDestroy.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.ActivityRechargeVipBinding
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.util.UserInfoManager

//包月包年会员页面
class RechargeVipActivity :
    CommonRechargeActivity<RechargeViewModel, ActivityRechargeVipBinding>() {
    private val priceAdapter: PriceAdapter by lazy { PriceAdapter() }

    /**
     * The countdown lasts 300000 ms and ticks every 17 ms, so the hundredths digits change almost
     * every frame.
     */
    private val timer by lazy {
        object : CountDownTimer(300 * 1000, 17) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes, seconds and hundredths; for example, 125430 ms gives 125430/60000 = 2,
                // 125430/1000 % 60 = 5 and 430/10 = 43, which is "02:05:43".
                val timeStr = String.format(
                    "%02d:%02d:%02d",
                    millisUntilFinished / (1000 * 60),
                    millisUntilFinished / 1000 % 60,
                    millisUntilFinished % 1000 / 10
                )
                // Every character maps to the child at the same position; separators are skipped
                for (index in timeStr.indices) {
                    val c = timeStr[index]
                    // Indices 2 and 5 are the colons. Because getChildAt uses the string index,
                    // cutDownLayout needs a child at each separator position too, or the digits
                    // land in the wrong views.
                    if (index % 3 != 2) {
                        val timeView = mDatabind.cutDownLayout.getChildAt(index)
                        if (timeView is TextView) {
                            timeView.text = "$c"
                        }
                    }
                }
            }

            override fun onFinish() {
                // Once time runs out, the whole countdown row is hidden.
                mDatabind.cutDownLayout.visibility = View.GONE
            }
        }
    }

    override fun createObserver() {
        mViewModel.priceListResult.observe(this) {
            val data = it.toMutableList()
            priceAdapter.setNewInstance(data)
            // This is -1 when no entry is marked checked, leaving no plan preselected.
            priceAdapter.selectIndex =
                data.indexOfFirst { priceEntity -> priceEntity.checked }

            // The countdown begins only after prices are shown.
            timer.start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Any purpose other than 1, including missing user info, takes the animated header branch.
        if (UserInfoManager.getUserInfo()?.purpose == 1) {
            mDatabind.topBgImageView.setImageResource(R.mipmap.bg_recharge_top)
            mDatabind.titleTextView.text = "你的科学备孕计划"

        } else {
            mDatabind.titleTextView.visibility = View.GONE
            mDatabind.unlockTextView.visibility = View.GONE
            mDatabind.dietImageView.visibility = View.VISIBLE
            mDatabind.bgImageTransView.setDrawSize(0f)
            mDatabind.topBgImageView.setAnimation("recharge.json")
            mDatabind.topInfoLayout.setBackgroundResource(com.normenex.common.R.drawable.bg_top_r12_white)
        }
        mDatabind.priceRecyclerView.adapter = priceAdapter
        priceAdapter.setOnItemClickListener { _, _, position ->
            if (priceAdapter.getItem(position).name.contains("包月") && payChannelList.contains("alipay")) {
                mDatabind.typeAlipayRadioButton.isChecked = true
            }
            priceAdapter.selectIndex = position
        }
        //创建订单
        mDatabind.buyTextView.setOnClickListener {
            createOrder()
        }

        mDatabind.vipAgreementTextView.highlightColor = Color.TRANSPARENT
        mDatabind.vipAgreementTextView.text = SpanUtils.with(mDatabind.vipAgreementTextView)
            .append("订阅前请阅读").append("《会员及自动续费服务协议》")
            .setClickSpan(Color.parseColor("#333333"), false) {
                ActivityUtils.startActivity(
                    AppWebActivity.getBundle(
                        H5Url.会员付费协议,
                        "会员及自动续费服务协议"
                    ), AppWebActivity::class.java
                )
            }.create()

        // Only "weixin" and "alipay" reveal a button; other channel names are ignored.
        payChannelList.forEach {
            when (it) {
                "weixin" -> {
                    mDatabind.typeWechatRadioButton.visibility = View.VISIBLE
                }

                "alipay" -> {
                    mDatabind.typeAlipayRadioButton.visibility = View.VISIBLE
                }
            }
        }

        // WeChat is the default. If neither button is visible, nothing is checked and buying does
        // nothing.
        if (mDatabind.typeWechatRadioButton.isVisible) {
            mDatabind.typeWechatRadioButton.isChecked = true
        } else if (mDatabind.typeAlipayRadioButton.isVisible) {
            mDatabind.typeAlipayRadioButton.isChecked = true
        }
        // The list size is counted, so unknown channel names also make the divider show.
        mDatabind.dividerPayType.visibility =
            if (payChannelList.size > 1) View.VISIBLE else View.GONE

        mViewModel.getPriceList()
    }

    override fun getHomeActivityClass(): Class<out Activity> = HomeActivity::class.java

    /**
     * The checked radio id maps to the channel string sent with the order; with nothing checked
     * the result is null.
     */
    private fun getChoosePayType(): String? = when (mDatabind.payTypeRadioGroup.checkedRadioButtonId) {
        R.id.type_wechat_radioButton -> "weixin"
        R.id.type_alipay_radioButton -> "alipay"
        else -> null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops further ticks from writing to the views after the screen is destroyed.
        timer.cancel()
    }

    private fun createOrder() {
        val selectData = priceAdapter.getItemOrNull(priceAdapter.selectIndex)
        selectData ?: return

        val type = getChoosePayType()
        type ?: return
        // payType is the inherited field, so the base class sees the chosen channel.
        payType = type

        // Annual plans send twelve times the listed price, e.g. "10" becomes "120"; the price
        // text must parse as a number.
        val price = if (selectData.name.contains("包年")) {
            (selectData.price.toBigDecimal() * 12.toBigDecimal()).toPlainString()
        } else selectData.price
        // This calls the base class's four-argument createOrder, passing the inherited source.
        createOrder(selectData.id, payType, price, source)
    }

}
