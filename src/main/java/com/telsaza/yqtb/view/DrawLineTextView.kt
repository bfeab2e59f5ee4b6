package com.telsaza.yqtb.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawLineTextView : AppCompatTextView {

    constructor(context: Context) : super(context){
        // Strike-through is set in every constructor, so the text starts struck; disableDrawLine
        // removes it.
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
        // 1 is Paint.ANTI_ALIAS_FLAG, so smoothing stays while the strike-through flag is dropped.
        paint.flags = 1
        invalidate()
    }
}
