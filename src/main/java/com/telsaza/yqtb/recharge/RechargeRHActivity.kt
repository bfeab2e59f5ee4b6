/*
 * Shows a recharge screen that lists priced options, tracks the chosen option and pay channel, and
 * places orders through the inherited createOrder. initView requests the price list. The observer
 * then builds one item view per entry, separated by weighted dividers, and starts a five-minute
 * countdown. Each tick writes the countdown digits into the page and, while it is visible, into a
 * discount dialog. Any back press opens that dialog instead of leaving. The dialog orders goods
 * read from init config, or closes via backOrStartHome.
 */
package com.telsaza.yqtb.recharge

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.ActivityRechargeRehanBinding
import com.telsaza.yqtb.databinding.DialogRechargeDiscountBinding
import com.telsaza.yqtb.databinding.ItemRechargePriceNewBinding
import com.telsaza.yqtb.entity.RechargePriceEntity
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.net.H5Url
import com.telsaza.yqtb.util.UserInfoManager

class RechargeRHActivity : CommonRechargeActivity<RechargeViewModel, ActivityRechargeRehanBinding>() {

    /**
     * The selected item's binding and entity are always set together, either from an entity
     * flagged checked or from a tap. createOrder reads currentEntity.
     */
    private var currentBinding: ItemRechargePriceNewBinding? = null
    private var currentEntity: RechargePriceEntity? = null
    private val timer by lazy {
        // Ticks every 17 ms so the hundredths digits change visibly. The timer is lazy, started by
        // the price-list observer and cancelled in onDestroy.
        object : CountDownTimer(5 * 60 * 1000L, 17) {
            override fun onTick(millisUntilFinished: Long) {
                // Builds minutes, seconds and hundredths: 125430 ms left gives "02:05:43".
                val text = String.format(
                    "%02d:%02d:%02d",
                    millisUntilFinished / (60 * 1000),
                    millisUntilFinished / 1000 % 60,
                    millisUntilFinished % 1000 / 10
                )
                // Indexes 2 and 5 hold colons and are skipped by index % 3 != 2. Each digit goes
                // to the child at the same index, so cutDownLayout's digit TextViews must sit at
                // indexes 0, 1, 3, 4, 6 and 7.
                text.forEachIndexed { index, c ->
                    if (index % 3 != 2) {
                        val view = mDatabind.cutDownLayout.getChildAt(index)
                        if (view is TextView) {
                            view.text = c.toString()
                        }
                    }
                }

                // The dialog only receives the text while it is showing.
                if (exitDialog.isShowing) {
                    exitDialog.updateCountTime(text)
                }
            }

            override fun onFinish() {
                mDatabind.cutDownLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the checked radio button to a channel code. The result is null when neither button is
     * checked, which makes createOrder stop without ordering.
     */
    private val choosePayType: String?
        get() {
            return when (mDatabind.payTypeRadioGroup.checkedRadioButtonId) {
                R.id.type_wechat_radioButton -> "weixin"
                R.id.type_alipay_radioButton -> "alipay"
                else -> null
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks so onTick no longer writes into this activity's views.
        timer.cancel()
    }

    override fun getHomeActivityClass(): Class<out Activity> {
        return HomeActivity::class.java
    }

    override fun createObserver() {
        mViewModel.priceListResult.observe(this) {
            // n entries produce n items and n-1 dividers in priceLayout. The countdown starts only
            // once prices have arrived.
            it.forEachIndexed { index, priceEntity ->
                if (index > 0) {
                    mDatabind.priceLayout.addView(getDividerView())
                }
                mDatabind.priceLayout.addView(getItemView(priceEntity))
            }
            timer.start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.buyTextView.setOnClickListener {
            createOrder()
        }

        // Only channels named in payChannelList reveal their button; other codes are ignored.
        payChannelList.forEach {
            when (it) {
                "weixin" -> mDatabind.typeWechatRadioButton.visibility = View.VISIBLE
                "alipay" -> mDatabind.typeAlipayRadioButton.visibility = View.VISIBLE
            }
        }
        when {
            // Alipay is preferred when visible, otherwise WeChat. If neither is visible, nothing
            // is checked.
            mDatabind.typeAlipayRadioButton.visibility == View.VISIBLE -> mDatabind.typeAlipayRadioButton.isChecked =
                true
            mDatabind.typeWechatRadioButton.visibility == View.VISIBLE -> mDatabind.typeWechatRadioButton.isChecked =
                true
        }

        // The divider is shown only when there is more than one channel to pick from.
        mDatabind.dividerPayType.visibility =
            if (payChannelList.size > 1) View.VISIBLE else View.GONE

        // Keeps a tap on the clickable span from leaving a coloured highlight behind.
        mDatabind.vipAgreementTextView.highlightColor = Color.TRANSPARENT
        mDatabind.vipAgreementTextView.text = SpanUtils.with(mDatabind.vipAgreementTextView)
            .append("一起跳吧会员服务条款")
            .setClickSpan(ColorUtils.getColor(com.normenex.common.R.color.black63_a50), true) {
                AppWebActivity.openActivity(H5Url.会员付费协议, "会员服务条款")
            }.create()

        // The result arrives through the priceListResult observer in createObserver.
        mViewModel.getPriceList()

        // Back presses through both this callback and the onBackPressed override show the exit
        // dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitDialog.show()
            }
        })
    }

    private fun createOrder() {
        // Without a selected entity or a checked pay channel, the click does nothing.
        val entity = currentEntity
        if (entity == null) {
            return
        }
        val payType = choosePayType ?: return
        // The channel is stored in the inherited payType before the order is created.
        this.payType = payType
        // 包年选项订单金额按年计算
        val amount = if (entity.name.contains("包年")) {
            (entity.price.toBigDecimal() * 12.toBigDecimal()).toPlainString()
        } else {
            entity.price
        }
        // For a yearly option priced "30" the amount becomes "360", and "14.9" becomes "178.8".
        createOrder(entity.id, payType, amount, source)
    }

    private fun getItemView(entity: RechargePriceEntity): View {
        // The view is inflated without a parent; updateView later assigns its LinearLayout params.
        val itemBinding = ItemRechargePriceNewBinding.inflate(layoutInflater)
        itemBinding.titleTextView.text = entity.name
        itemBinding.priceTextView.text = entity.price
        itemBinding.validUnitTextView.text = "/" + entity.unit
        itemBinding.originalPriceTextView.disableDrawLine()
        // Turns literal backslash-n sequences in the description into real line breaks.
        itemBinding.originalPriceTextView.text = entity.description.replace("\\n", "\n")

        // A checked entity becomes the preselection; if several are checked, the last one added
        // wins.
        if (entity.checked) {
            currentBinding = itemBinding
            currentEntity = entity
            itemBinding.root.isSelected = true
        } else {
            itemBinding.root.isSelected = false
        }
        updateView(itemBinding, entity.checked)

        val tipsView = itemBinding.tagTextView
        tipsView.setBackgroundResource(R.drawable.bg_tag_recharge_rehan)
        tipsView.text = entity.tips
        tipsView.visibility = if (entity.tips.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The previous selection is restyled as unselected before this one is selected. Tapping
        // the same item again ends up selected.
        itemBinding.root.setOnClickListener {
            currentBinding?.run {
                updateView(this, false)
            }
            updateView(itemBinding, true)
            currentBinding = itemBinding
            currentEntity = entity
            // Choosing an item whose name contains "包月" switches to Alipay when that channel is
            // offered; other items keep the current channel.
            if (entity.name.contains("包月")) {
                if (payChannelList.contains("alipay")) {
                    mDatabind.typeAlipayRadioButton.isChecked = true
                }
            }
        }
        return itemBinding.root
    }

    private fun updateView(binding: ItemRechargePriceNewBinding, isSelect: Boolean) {
        // Colours are applied to every TextView nested in contentLayout, not just the four named
        // views.
        val textViewList = findAllTextView(binding.contentLayout)
        if (isSelect) {
            binding.contentLayout.setBackgroundResource(com.normenex.common.R.drawable.bg_r20_ffc1ce)
            textViewList.forEach {
                it.setTextColor(Color.WHITE)
            }
            binding.titleTextView.textSize = 14F
            binding.priceTextView.textSize = 32F
            binding.validUnitTextView.textSize = 16F
            binding.originalPriceTextView.textSize = 10F
        } else {
            binding.contentLayout.setBackgroundResource(com.normenex.common.R.drawable.bg_r20_6561d9_a5)
            textViewList.forEach {
                // When unselected, the price and unit use the theme colour and all other text uses
                // black69.
                if (it.id == R.id.price_textView || it.id == R.id.valid_unit_textView) {
                    it.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.theme_color_a80))
                } else {
                    it.setTextColor(ColorUtils.getColor(com.normenex.common.R.color.black69))
                }
            }
            binding.titleTextView.textSize = 12F
            binding.priceTextView.textSize = 24F
            binding.validUnitTextView.textSize = 12F
            binding.originalPriceTextView.textSize = 8F
        }
        // Width 0 with weights lets selected items (115) come out wider than unselected ones (98).
        // Dividers take weight 14.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = if (isSelect) 115f else 98f
        binding.root.layoutParams = layoutParams
    }

    /**
     * 获取分割线
     */
    private fun getDividerView(): View {
        // This is an invisible, zero-height spacer whose weight of 14 sets the gap between item
        // views.
        return View(this).apply {
            val layoutParams = LinearLayout.LayoutParams(0, 0)
            layoutParams.weight = 14f
            this.layoutParams = layoutParams
        }
    }

    /**
     * 找到嵌套View里的所有子TextView
     */
    private fun findAllTextView(viewGroup: ViewGroup): List<TextView> {
        // Walks the tree depth-first, recursing into ViewGroups, so nested TextViews come back in
        // layout order. Other views are skipped.
        val textViewList = mutableListOf<TextView>()
        for (i in 0..viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            when (view) {
                is ViewGroup -> textViewList.addAll(findAllTextView(view))
                is TextView -> textViewList.add(view)
                else -> {

                }
            }
        }
        return textViewList
    }

    /**
     * Matches the dispatcher callback so both back paths open the dialog.
     */
    override fun onBackPressed() {
        exitDialog.show()
    }

    override fun searchOrderStatus() {
        // The dialog is dismissed before the inherited status lookup runs.
        exitDialog.dismiss()
        super.searchOrderStatus()
    }

    private val exitDialog by lazy {
        // The dialog is created lazily, at the first tick that checks isShowing or at the first
        // back press. Its onCreate runs only on first show.
        RechargeDiscountDialog(this)
    }

    /**
     * The class is inner so it can use the activity's choosePayType, payType, source and
     * createOrder.
     */
    inner class RechargeDiscountDialog(context: Context) :
        Dialog(context, R.style.Translucent_HALF) {

        private lateinit var mDataBind: DialogRechargeDiscountBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mDataBind = DialogRechargeDiscountBinding.inflate(layoutInflater)
            setContentView(mDataBind.root)
            // Only the close button or the buy button leads onward; touching outside does nothing.
            this.setCanceledOnTouchOutside(false)
            // Stretches the dialog to full width with height wrapping its content.
            window?.run {
                window?.attributes?.run {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                window?.attributes = attributes
            }

            (UserInfoManager.getInitConfig("client.float.goods.tips") as Map<*, *>?)?.run {
                mDataBind.originalPriceLayout.children.forEach {
                    if (it is TextView) {
                        // Every TextView child of originalPriceLayout gets the same origin price
                        // and unit text.
                        it.text = "¥${get("origin_price")}/${get("unit")}"
                    }
                }
                mDataBind.priceTextView.text = SpanUtils()
                    .append("${get("show_price")}")
                    .append("/${get("show_unit")}").setFontSize(16, true).create()
                mDataBind.buyTextView.setOnClickListener {
                    // Falls back to "weixin" when no channel is checked, unlike the activity's own
                    // createOrder, which stops.
                    val payType = choosePayType ?: "weixin"
                    this@RechargeRHActivity.payType = payType
                    // Orders the configured goods_id and goods_price, not the item selected in the
                    // list.
                    createOrder(
                        "${get("goods_id")}",
                        payType,
                        "${get("goods_price")}",
                        source
                    )
                }
            }

            mDataBind.closeImageView.setOnClickListener {
                // Dismisses first, then leaves through the inherited backOrStartHome.
                dismiss()
                backOrStartHome()
            }
        }

        fun updateCountTime(timeText: String) {
            // Until the first show, onCreate has not run and the binding is unset, so ticks are
            // ignored.
            if (!this::mDataBind.isInitialized) {
                return
            }
            // Uses the same digit-to-child mapping as the activity's countdown, skipping the
            // colons at indexes 2 and 5.
            timeText.forEachIndexed { index, c ->
                if (index % 3 != 2) {
                    val view = mDataBind.cutDownLayout.getChildAt(index)
                    if (view is TextView) {
                        view.text = c.toString()
                    }
                }
            }
        }
    }
}
