/*
 * A LinearLayout whose height follows its width: the ratio is read once from width_height_ratio,
 * and onMeasure swaps the height spec for an exact one derived from the width spec before normal
 * measuring.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.telsaza.yqtb.R

/**
 * 高度 = 宽度 × width_height_ratio 的 LinearLayout, 未设置比例时按普通 LinearLayout 测量
 */
class RatioLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val ratio: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout)
        ratio = array.getFloat(R.styleable.RatioLinearLayout_width_height_ratio, 0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero (the default when the attribute is absent) or a negative ratio falls back to
        // ordinary measuring.
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The size of the width spec is used whatever its mode; for example, 1080 with a ratio of
        // 0.5 gives an exact height of 540, and fractions are truncated.
        val height = (View.MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt()
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
