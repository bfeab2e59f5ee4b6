/*
 * Final guide screen. Its next button opens either the diet plan-creation screen or the general
 * one, and UserInfoManager.isDiet() makes that choice at the moment of the click.
 */
package com.telsaza.yqtb.start

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityGuideEndBinding
import com.telsaza.yqtb.start.diet.PlanDietCreatingActivity
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 问题已全部完成: next creates the plan.
 */
class GuideEndActivity : BaseActivity<BaseViewModel, ActivityGuideEndBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.nextTextView.setOnClickListener {
            ActivityUtils.startActivity(
                if (UserInfoManager.isDiet()) PlanDietCreatingActivity::class.java else PlanCreatingActivity::class.java
            )
        }
    }

    /**
     * This screen has no LiveData to watch.
     */
    override fun createObserver() {
    }
}
