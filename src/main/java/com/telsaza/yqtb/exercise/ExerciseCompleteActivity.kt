/*
 * A completion screen with no observers, whose only action is the back-home text that starts
 * HomeActivity through ActivityUtils.
 */
package com.telsaza.yqtb.exercise

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityExerciseCompleteBinding
import com.telsaza.yqtb.home.HomeActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ExerciseCompleteActivity : BaseActivity<BaseViewModel, ActivityExerciseCompleteBinding>() {
    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.backHomeTextView.setOnClickListener {
            // This only starts HomeActivity and does not finish this activity here.
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
    }
}
