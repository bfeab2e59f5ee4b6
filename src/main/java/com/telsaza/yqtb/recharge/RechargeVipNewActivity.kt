/*
 * Presents a VIP purchase screen. initView shows the pay-channel radio buttons named in
 * payChannelList, sets up the agreement link and asks the view model for prices. The price-list
 * observer then inflates one weighted card per plan, with spacer views between them, and starts a
 * five-minute countdown. Tapping a card moves the selection by restyling the old and new cards.
 * currentEntity and currentBinding hold the selection shared by the click handlers and
 * createOrder, which reads the chosen channel, scales yearly prices and calls the inherited
 * createOrder. The timer is cancelled in onDestroy.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.ActivityRechargeVipNewBinding
import com.telsaza.yqtb.databinding.ItemRechargePriceNewBinding
import com.telsaza.yqtb.entity.RechargePriceEntity
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.H5Url

class RechargeVipNewActivity : CommonRechargeActivity<RechargeViewModel, ActivityRechargeVipNewBinding>() {

    /**
     * The plan the buy button will order. It stays null until a card is clicked or a plan arrives
     * with checked set, and while it is null the buy button does nothing.
     */
    private var currentEntity: RechargePriceEntity? = null

    /**
     * Binding of the selected card, kept so the next click can restyle it back to the unselected
     * look.
     */
    private var currentBinding: ItemRechargePriceNewBinding? = null

    override fun createObserver() {
        // Each emission appends cards to priceLayout, with a spacer before every card but the
        // first, so three plans give card, spacer, card, spacer, card.
        mViewModel.priceListResult.observe(this) { list ->
            list.forEachIndexed { index, priceEntity ->
                if (index > 0) {
                    mDatabind.priceLayout.addView(getDividerView())
                }
                val view = getItemView(priceEntity)
                mDatabind.priceLayout.addView(view)
            }
            // The countdown starts only once prices have arrived.
            timer.start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Falls back to "bootpage" when the launching intent has no source extra; the value is
        // passed along with the order.
        source = intent?.getStringExtra("source") ?: "bootpage"
        mDatabind.buyTextView.setOnClickListener { createOrder() }
        mDatabind.vipAgreementTextView.setHighlightColor(Color.TRANSPARENT)
        mDatabind.vipAgreementTextView.text = SpanUtils.with(mDatabind.vipAgreementTextView)
            .append("订阅前请阅读")
            .append("《会员及自动续费服务协议》")
            .setClickSpan(Color.parseColor("#333333"), false) {
                // 点击
                ActivityUtils.startActivity(
                    AppWebActivity.getBundle(
                        H5Url.会员付费协议,
                        "会员及自动续费服务协议"
                    ), AppWebActivity::class.java
                )
            }
            .create()
        mDatabind.topBgImageView.setAnimation("recharge.json")

        // Only channels named in payChannelList get a visible radio button, and other names are
        // ignored.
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
        // WeChat is preselected when offered, otherwise Alipay, so getChoosePayType returns
        // non-null whenever either channel is shown.
        if (mDatabind.typeWechatRadioButton.visibility == View.VISIBLE) {
            mDatabind.typeWechatRadioButton.isChecked = true
        } else if (mDatabind.typeAlipayRadioButton.visibility == View.VISIBLE) {
            mDatabind.typeAlipayRadioButton.isChecked = true
        }
        // The separator between the two options is shown only when more than one channel is
        // listed.
        mDatabind.dividerPayType.visibility =
            if (payChannelList.size > 1) View.VISIBLE else View.GONE

        // Results come back through priceListResult, which createObserver handles.
        mViewModel.getPriceList()
    }

    private fun getChoosePayType(): String? {
        // Maps the checked radio button to its channel name, or to null when none is checked.
        return when (mDatabind.payTypeRadioGroup.checkedRadioButtonId) {
            R.id.type_wechat_radioButton -> "weixin"
            R.id.type_alipay_radioButton -> "alipay"
            else -> null
        }
    }

    /**
     * The timer is built lazily on first start or cancel. It runs five minutes and ticks about
     * every 17 ms so the hundredths digits visibly change.
     */
    private val timer by lazy {
        object : CountDownTimer(5 * 60 * 1000L, 17) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = (millisUntilFinished / 60000)
                val seconds = ((millisUntilFinished / 1000) % 60)
                val hundredths = (millisUntilFinished % 1000 / 10)

                // For example, 299990 ms left gives 4 minutes, 59 seconds and 99 hundredths, so the
                // text is "04:59:99". Each character index matches the child index in cutDownLayout.
                val time = String.format("%02d:%02d:%02d", minutes, seconds, hundredths)

                val cutDownLayout = mDatabind.cutDownLayout

                // every third character is a ':' separator and has no TextView to fill
                time.forEachIndexed { index, c ->
                    if (index % 3 != 2) {
                        val view = cutDownLayout.getChildAt(index)
                        if (view is TextView) {
                            view.text = c.toString()
                        }
                    }
                }
            }

            /**
             * When time runs out, the whole countdown row is hidden rather than left showing
             * zeros.
             */
            override fun onFinish() {
                val cutDownLayout = mDatabind.cutDownLayout
                cutDownLayout.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    override fun getHomeActivityClass(): Class<out Activity> {
        return HomeActivity::class.java
    }

    private fun createOrder() {
        val entity = currentEntity
        if (entity != null) {
            // Without a chosen channel the click is dropped silently; otherwise the choice is also
            // stored in the inherited payType.
            payType = getChoosePayType() ?: return
            // A yearly plan's listed price is multiplied by 12 for the order; for example "10"
            // becomes "120".
            val price = if (entity.name.contains("包年")) {
                (entity.price.toBigDecimal() * 12.toBigDecimal()).toPlainString()
            } else {
                entity.price
            }
            createOrder(
                entity.id,
                payType,
                price,
                source
            )
        }
    }

    private fun getItemView(entity: RechargePriceEntity): View {
        val itemBinding = ItemRechargePriceNewBinding.inflate(layoutInflater)
        itemBinding.titleTextView.text = entity.name
        itemBinding.priceTextView.text = entity.price
        itemBinding.validUnitTextView.text = "/${entity.unit}"
        // Yearly cards show the description, with literal backslash-n sequences turned into real
        // line breaks, while other cards show the original price per unit.
        if (entity.name.contains("包年")) {
            itemBinding.originalPriceTextView.disableDrawLine()
            itemBinding.originalPriceTextView.text = entity.description.replace("\\n", "\n")
        } else {
            itemBinding.originalPriceTextView.text = "¥${entity.originPrice}/${entity.unit}"
        }

        // A plan flagged checked becomes the initial selection; if several are flagged, the last
        // one inflated wins.
        if (entity.checked) {
            currentBinding = itemBinding
            currentEntity = entity
            itemBinding.root.isSelected = true
        } else {
            itemBinding.root.isSelected = false
        }
        updateView(itemBinding, entity.checked)
        itemBinding.tagTextView.run {
            text = entity.tips
            visibility = if (entity.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // A click restyles the previous card as unselected before styling this one, then records
        // this card as the selection; a monthly plan also switches to Alipay when that channel is
        // offered.
        itemBinding.root.setOnClickListener {
            currentBinding?.run { updateView(this, false) }
            updateView(itemBinding, true)
            currentBinding = itemBinding
            currentEntity = entity
            if (entity.name.contains("包月")) {
                if (payChannelList.contains("alipay"))
                    mDatabind.typeAlipayRadioButton.isChecked = true
            }
        }
        return itemBinding.root
    }

    private fun updateView(binding: ItemRechargePriceNewBinding, isSelect: Boolean) {
        // The text views are collected first so the colours reach every text view nested anywhere
        // in the card.
        val viewList = findAllTextView(binding.contentLayout)
        if (isSelect) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_recharge_price_selected)
            viewList.forEach { it.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.black63)) }
            binding.titleTextView.textSize = 14f
            binding.priceTextView.textSize = 32f
            binding.validUnitTextView.textSize = 16f
            binding.originalPriceTextView.textSize = 10f
        } else {
            binding.contentLayout.setBackgroundResource(com.normenex.common.R.drawable.bg_r12_white)
            viewList.forEach {
                // When a card is unselected, title, price and unit keep full colour and every
                // other text is dimmed.
                if (it.id == R.id.title_textView || it.id == R.id.price_textView || it.id == R.id.valid_unit_textView) {
                    it.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.black63))
                } else {
                    it.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.black63_a50))
                }
            }
            binding.titleTextView.textSize = 12f
            binding.priceTextView.textSize = 24f
            binding.validUnitTextView.textSize = 12f
            binding.originalPriceTextView.textSize =
                if (binding.titleTextView.text.toString().contains("包年")) 8f else 10f
        }
        // Width is zero with a weight, so the cards split priceLayout's width. With three cards,
        // one of them selected, plus two spacers of weight 14, the selected card gets 115 of
        // 115+98+98+28=339 parts.
        binding.root.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = if (isSelect) {
                115f
            } else {
                98f
            }
        }
    }

    /**
     * An invisible spacer that takes 14 weight parts of width between cards.
     */
    private fun getDividerView(): View {
        return View(this).apply {
            layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 14f
            }
        }
    }

    /**
     * Recurses into nested groups and collects every TextView in child order.
     */
    private fun findAllTextView(viewGroup: ViewGroup): List<TextView> {
        val list = mutableListOf<TextView>()
        val childCount = viewGroup.childCount
        for (i in 0..childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is ViewGroup) {
                list.addAll(findAllTextView(view))
            } else if (view is TextView) {
                list.add(view)
            }
        }
        return list
    }
}
