package com.telsaza.yqtb.user

import android.os.Bundle
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityUserExerciseBinding
import com.telsaza.yqtb.stat.StatFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserExerciseActivity : BaseActivity<BaseViewModel, ActivityUserExerciseBinding>() {
    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text = "我的运动"

        // This screen hosts StatFragment (sport and cycle record pages) in content_frameLayout. Its
        // own content is just the title. A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_frameLayout, StatFragment())
        transaction.commit()
    }
}
