/*
 * Consent dialog in two forms. The first form builds a notice with five clickable document links.
 * The confirm-again form shows its own fixed layout. Both layouts must hold agree_textView and
 * refuse_textView, and each button dismisses the dialog before it calls the listener.
 */
package com.telsaza.yqtb.start

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogAppPricacyBinding
import com.telsaza.yqtb.databinding.DialogPrivacyConfirmAgainBinding
import com.telsaza.yqtb.home.AppWebActivity
import com.telsaza.yqtb.net.H5Url

/**
 * The privacy consent (again = the confirm-again prompt after a refusal); only its buttons close it.
 */
class PrivacyDialog(context: Context, private val again: Boolean, private val listener: OnPrivacyListener) :
    Dialog(context, R.style.Translucent_HALF) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val root = if (again) {
            DialogPrivacyConfirmAgainBinding.inflate(layoutInflater).root
        } else {
            val binding = DialogAppPricacyBinding.inflate(layoutInflater)
            // SpanUtils collects the pieces and sets them on the text view only when create()
            // runs.
            val span = SpanUtils.with(binding.agreementTextView).append("请您在使用前仔细阅读")
            val color = ContextCompat.getColor(context, R.color.theme_color)
            // Each title shows in book-title marks, in the theme color and without underline, and
            // opens its H5 page in the app's web screen.
            listOf(
                "用户协议" to H5Url.用户协议, "隐私政策" to H5Url.隐私政策, "第三方SDK目录" to H5Url.第三方SDK目录,
                "第三方共享清单" to H5Url.第三方共享清单, "应用权限说明" to H5Url.应用权限说明
            ).forEach { (title, url) ->
                span.append("《$title》").setClickSpan(color, false) { AppWebActivity.openActivity(url, title) }
            }
            span.append("，同意后开始使用我们的服务。").create()
            binding.root
        }
        setContentView(root)
        // Both layouts need this id; the lookup result is used without a null check.
        root.findViewById<View>(R.id.agree_textView).setOnClickListener {
            // Dismissed first, so the listener can show another dialog, as SplashActivity does
            // after a refusal.
            dismiss()
            listener.onAgree()
        }
        root.findViewById<View>(R.id.refuse_textView).setOnClickListener {
            dismiss()
            listener.onRefuse()
        }
    }
}
