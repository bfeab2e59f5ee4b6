/*
 * A text view that paints its text struck through: each constructor sets the strike-through and
 * anti-alias flags on its paint, and disableDrawLine drops the strike-through and redraws.
 */
package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawLineTextView : AppCompatTextView {

    constructor(context: Context) : super(context){
        // Assigning flags replaces every existing paint flag instead of adding these two.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }


    fun disableDrawLine(){
        // Keeps only the anti-alias flag, so smoothing stays while the strike-through is dropped.
        paint.flags = Paint.ANTI_ALIAS_FLAG
        invalidate()
    }
}
