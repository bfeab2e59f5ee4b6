/*
 * Sets up the pressure analysis screen: it sets the title and shows the empty-state layout, and no
 * data is loaded or observed.
 */
package com.telsaza.yqtb.analyse

import android.os.Bundle
import android.view.View
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityPressureAnalyseBinding

class PressureAnalyseActivity: BaseActivity<PressureViewModel,ActivityPressureAnalyseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text="压力分析"
        //默认情况下是空布局
        mDatabind.emotionEmptyLayout.visibility= View.VISIBLE
    }

    override fun createObserver() {

    }
}
