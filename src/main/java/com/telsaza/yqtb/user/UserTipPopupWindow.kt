/*
 * Shows a text tip in a small popup placed above an anchor view and hides it two seconds after
 * each show. The constructor sets up a fixed 175 x 42 dp popup and its text, and showPopup
 * displays it and schedules dismissRunnable on a main-thread Handler.
 */
package com.telsaza.yqtb.user

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.blankj.utilcode.util.SizeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.PopupUserTipBinding

class UserTipPopupWindow(context: Context,tip: String = MENSTRUAL_PERIOD) {

    companion object{
        const val MENSTRUAL_PERIOD = "月经周期有明显的节律性，一般为21-35天，平均28天左右。"
        const val MENSTRUAL_CONTINUE = "月经一般为3-7天左右，具体因每个人之间均存在个体差异而不同。"
    }

    private var tipBinding = PopupUserTipBinding.inflate(LayoutInflater.from(context))
    private var popupWindow = PopupWindow().apply {
        contentView = tipBinding.root
        width = SizeUtils.dp2px(175f)
        height = SizeUtils.dp2px(42f)
        setBackgroundDrawable(ColorDrawable())
        isTouchable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isFocusable = true
        animationStyle = R.style.user_menstrual_tip_popup
    }

    private val handler by lazy{
        Handler(Looper.getMainLooper())
    }

    private val dismissRunnable by lazy{
        Runnable {
            if(isShow()){
                dismissPopup()
            }
        }
    }

    init {
        tipBinding.tipTextView.text = tip
    }

    fun showPopup(view: View){
        // The negative offsets move the popup 62 dp left and up by the anchor's height plus 38 dp,
        // so it sits above the anchor instead of below it.
        popupWindow.showAsDropDown(
            view,
            - SizeUtils.dp2px(62f),
            - (SizeUtils.dp2px(38f)+view.height),
            Gravity.TOP
        )
        // Removing the pending run first restarts the two-second timer on repeated calls.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable,2000)
    }

    private fun isShow(): Boolean{
        return popupWindow.isShowing
    }

    private fun dismissPopup(){
        popupWindow.dismiss()
    }
}
