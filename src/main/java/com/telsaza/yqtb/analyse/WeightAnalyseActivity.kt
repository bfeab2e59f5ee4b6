/*
 * Sets up the weight analysis screen: it sets the title and makes the title bar's function text
 * open the record list with TYPE_WEIGHT, which requests the weight field and shows the KG unit
 * header.
 */
package com.telsaza.yqtb.analyse

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityWeightAnalyseBinding

class WeightAnalyseActivity: BaseActivity<WeightViewModel,ActivityWeightAnalyseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text="体重分析"
        mDatabind.titleLayout.functionTextView.run {
            text="所有记录"
            setTextColor(ColorUtils.getColor(R.color.black63))
            textSize=14f
            setOnClickListener {
                NormalRecordActivity.openActivity(NormalRecordActivity.TYPE_WEIGHT)
            }
        }
    }

    override fun createObserver() {

    }
}
