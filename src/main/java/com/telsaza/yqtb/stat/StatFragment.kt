/*
 * Hosts two child fragments, sport stats and records, in a view pager, with a radio group
 * switching between them. The list order sets the page indexes: sport is 0 and records is 1. After
 * state restoration, existing instances are looked up by tag in childFragmentManager and reused,
 * and new ones are created only when none is found.
 */
package com.telsaza.yqtb.stat

import android.os.Bundle
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.base.YicFragmentAdapter
import com.telsaza.yqtb.databinding.FragmentStatBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class StatFragment : BaseFragment<BaseViewModel, FragmentStatBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Lookup runs only on restore. A fresh start always builds new instances, and the tag
        // lookup succeeds only if the fragments were added under these exact tags.
        val sportMainFragment =
            if (savedInstanceState != null) childFragmentManager.findFragmentByTag("StatSportFragment") as StatSportFragment? else null
        val sportFragment = sportMainFragment ?: StatSportFragment()

        val recordFragment =
            if (savedInstanceState != null) childFragmentManager.findFragmentByTag("StatRecordFragment") as StatRecordFragment? else null
        val statRecordFragment = recordFragment ?: StatRecordFragment()

        mDatabind.planViewPager.adapter = YicFragmentAdapter(childFragmentManager, mutableListOf(sportFragment, statRecordFragment))
        // The false argument switches pages without a scroll animation; any other checked id
        // leaves the page unchanged.
        mDatabind.statRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.sport_radioButton) {
                mDatabind.planViewPager.setCurrentItem(0, false)
            } else if (checkedId == R.id.menstrual_radioButton) {
                mDatabind.planViewPager.setCurrentItem(1, false)
            }
        }
    }

    override fun createObserver() {

    }
}
