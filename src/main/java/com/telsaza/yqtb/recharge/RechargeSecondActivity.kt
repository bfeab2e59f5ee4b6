/*
 * Shows a recharge screen for one configured goods item. It reads the goods entry from the init
 * config, stacks that entry's images, shows the pay channels allowed by the inherited
 * payChannelList and runs a five-minute countdown. Pressing buy reads the checked radio button and
 * passes the goods id, price, channel and source to the inherited createOrder. The timer is built
 * lazily, started at the end of initView and cancelled in onDestroy. If the config entry is
 * missing, no images appear and the buy button does nothing.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.ActivityRechargeSecondBinding
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZWebImage
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RechargeSecondActivity :
    CommonRechargeActivity<BaseViewModel, ActivityRechargeSecondBinding>() {

    private var rechargeInfo: RechargeInfoEntity? = null


    private val timer by lazy {
        // Counts down five minutes and ticks about every 17 ms, so the hundredths digits keep
        // changing on screen.
        object : CountDownTimer(5 * 60 * 1000, 17) {
            override fun onTick(millisUntilFinished: Long) {
                // The text reads minutes:seconds:hundredths, so 125340 ms left shows "02:05:34".
                val minutes = millisUntilFinished / (1000 * 60)
                val seconds = millisUntilFinished / 1000 % 60
                val hundredths = millisUntilFinished % 1000 / 10
                val text = String.format("%02d:%02d:%02d", minutes, seconds, hundredths)
                // every third character is a separator, the others go into the digit views
                for ((index, char) in text.withIndex()) {
                    // The formatted text has 8 characters with colons at positions 2 and 5.
                    // Children of cutDownLayout are read by the same index, so the layout's child
                    // order must match the text; children 2 and 5 are never written.
                    if (index % 3 != 2) {
                        val view = mDatabind.cutDownLayout.getChildAt(index)
                        if (view is TextView) {
                            view.text = char.toString()
                        }
                    }
                }
            }

            override fun onFinish() {
                // When time runs out the whole countdown is hidden rather than left at zero.
                mDatabind.cutDownLayout.visibility = View.GONE
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // A null result leaves rechargeInfo null, which skips the images here and makes
        // createOrder a no-op.
        rechargeInfo =
            UserInfoManager.getInitConfig("client.float.goods.show", RechargeInfoEntity::class.java)
        rechargeInfo?.images?.forEachIndexed { index, image ->

            mDatabind.adLayout.addView(getImageView(image),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        // Only images after the first get a margin, giving 8dp gaps between images
                        // and none above the first one.
                        if (index > 0) {
                            topMargin = SizeUtils.dp2px(8f)
                        }
                    })

        }

        mDatabind.buyTextView.setOnClickListener {
            createOrder()
        }

        //会员付费协议
        mDatabind.vipAgreementTextView.highlightColor = Color.TRANSPARENT
        mDatabind.vipAgreementTextView.text =
            SpanUtils.with(mDatabind.vipAgreementTextView).append("订阅前请阅读").append("《会员及自动续费服务协议》")
                .setClickSpan(Color.parseColor("#333333"), false) {
                    ActivityUtils.startActivity(
                        AppWebActivity.getBundle(
                            H5Url.会员付费协议,
                            "会员及自动续费服务协议"
                        ), AppWebActivity::class.java
                    )
                }.create()

        // Only "weixin" and "alipay" are recognised; any other entry shows no button.
        payChannelList.forEach {
            if (it == "weixin") {
                mDatabind.typeWechatRadioButton.visibility = View.VISIBLE
            } else if (it == "alipay") {
                mDatabind.typeAlipayRadioButton.visibility = View.VISIBLE
            }
        }

        // When both buttons are visible, WeChat is preselected.
        if (mDatabind.typeWechatRadioButton.visibility == View.VISIBLE) {
            mDatabind.typeWechatRadioButton.isChecked = true
        } else if (mDatabind.typeAlipayRadioButton.visibility == View.VISIBLE) {
            mDatabind.typeAlipayRadioButton.isChecked = true
        }
        // Uses the raw list size, so an unrecognised entry still counts toward showing the
        // divider.
        mDatabind.dividerPayType.visibility = if (payChannelList.size <= 1) View.GONE else View.VISIBLE

        timer.start()
    }

    private fun getChoosePayType(): String? {
        return when (mDatabind.payTypeRadioGroup.checkedRadioButtonId) {
            R.id.type_alipay_radioButton -> "alipay"
            R.id.type_wechat_radioButton -> "weixin"
            else -> null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    override fun getHomeActivityClass(): Class<out Activity> {
        return HomeActivity::class.java
    }

    override fun createObserver() {
    }

    private fun createOrder() {
        rechargeInfo?.let {
            // If no button is checked, the method returns before payType is set and no order is
            // made.
            payType = getChoosePayType() ?: return
            createOrder(it.goods_id, payType, it.goods_price, source)
        }
    }

    private fun getImageView(image: String): ImageView {
        return ImageView(this)
            .apply {
                // With a MATCH_PARENT width and WRAP_CONTENT height, the height follows the
                // image's aspect ratio.
                adjustViewBounds = true
                ZZWebImage.display(this, image, false)
            }
    }
}
