/*
 * Shows the courses of one workout plan and lets the user switch plans. lazyLoadData requests the
 * plan list, or shows the network error view when offline. The planListResult observer picks a
 * plan and requests its courses, and the planCourseList observer fills the adapter. The plan can
 * also be changed through the picker dialog or a PlanChangeEvent on EventBus, which is registered
 * in initView and unregistered in onDestroyView. A planId of 0 means no plan has been chosen yet,
 * so refresh and retry branch on it.
 */
package com.telsaza.yqtb.plan

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentPlanBinding
import com.telsaza.yqtb.databinding.LayoutNetworkErrorBinding
import com.telsaza.yqtb.dialog.OnTextPickListener
import com.telsaza.yqtb.dialog.TextPickerDialog
import com.telsaza.yqtb.entity.HomePlanEntity
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.registerEvent
import com.telsaza.yqtb.util.unregisterEvent
import me.hgj.jetpackmvvm.network.manager.NetState
import org.greenrobot.eventbus.Subscribe

class PlanFragment : BaseFragment<PlanViewModel, FragmentPlanBinding>(){
    /**
     * Id of the plan whose courses are shown; it stays 0 until a plan list arrives or a plan is
     * picked.
     */
    private var planId = 0
    /**
     * Last plan list received. The picker dialog and the event handler both look plans up in it,
     * so it stays null until the first plan list result.
     */
    private var planList: List<HomePlanEntity>? = null
    private val courseAdapter = CourseAdapter()
    override fun createObserver() {
        mViewModel.planListResult.observe(this,{
            // Uses the plan flagged isSelected == 1, falling back to the first plan when none is
            // flagged. An empty list leaves the tab as it is, with no plan chosen.
            val entity = it.firstOrNull { entity ->
                entity.isSelected == 1
            }?:it.firstOrNull() ?: return@observe
            planId = entity.id
            mDatabind.planTextView.text = entity.name
            // Passes the chosen plan's day to the adapter before its courses arrive.
            courseAdapter.currentDay = entity.day
            planList = it
            mViewModel.getCourseListByPlan(planId)
        })
        mViewModel.planCourseList.observe(this,{
            // Ends the pull-to-refresh spinner whether this load came from a refresh, a retry or a
            // plan change.
            mDatabind.courseRefresh.finishRefresh()
            hideNetworkErrorLayout()
            courseAdapter.setNewInstance(it.toMutableList())
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        registerEvent(this)
        mDatabind.courseRecyclerView.adapter = courseAdapter
        mDatabind.planTextView.setOnClickListener {
            planList?.let {
                if (it.isNotEmpty()) {
                    // The dialog is built lazily on its first show, so its list of names comes
                    // from planList as it was then.
                    planPickerDialog.show()
                }
            }
        }
        mDatabind.courseRefresh.setOnRefreshListener {
            // Refresh before any plan is known has nothing to reload, so the spinner is stopped at
            // once.
            if (planId == 0) {
                mDatabind.courseRefresh.finishRefresh()
            } else {
                mViewModel.getCourseListByPlan(planId)
            }
        }
        mDatabind.courseRefresh.setEnableLoadMore(false)
        mDatabind.functionTextView.setOnClickListener {
            UserBehaviorUtil.postToService(StatEvent.经期记录)
            PlanMenstrualActivity.openActivity(TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEvent(this)
    }

    override fun lazyLoadData() {
        if (!NetworkUtils.isConnected()) {
            showNetworkErrorLayout()
        } else {
            mViewModel.getPlanList()
        }
    }

    /**
     * Inflated on first use and reused afterwards, so show and hide always act on the same view.
     */
    private val netErrorBinding: LayoutNetworkErrorBinding by lazy { LayoutNetworkErrorBinding.inflate(layoutInflater) }

    private fun showNetworkErrorLayout() {
        courseAdapter.setEmptyView(netErrorBinding.root)
        // Shown again, as an earlier hideNetworkErrorLayout may have left it GONE.
        netErrorBinding.root.visibility = View.VISIBLE
        // The listener is set again on each show. Retry reloads the plan list if no plan is chosen
        // yet, otherwise only that plan's courses.
        netErrorBinding.retryTextView.setOnClickListener {
            if (planId == 0) {
                mViewModel.getPlanList()
            } else {
                mViewModel.getCourseListByPlan(planId)
            }
        }
    }

    private fun hideNetworkErrorLayout() {
        // Does nothing until the view has been attached as the adapter's empty view, since parent
        // is null before then.
        if (netErrorBinding.root.parent != null) {
            netErrorBinding.root.visibility = View.GONE
        }
    }

    override fun onNetworkStateChanged(netState: NetState) {
        if (netState.isSuccess) hideNetworkErrorLayout()
        else showNetworkErrorLayout()
    }


    private val planPickerDialog: TextPickerDialog by lazy {
        TextPickerDialog(requireContext()).apply {
            setTitleText("请选择锻炼计划")
            // Each name maps by index to planList, and onText relies on this by reading planList
            // at the picked position.
            setTextList(planList!!.map { it.name })
            setTextPickListener(object : OnTextPickListener {
                override fun onText(text: String, position: Int): Boolean {
                    planList!![position].let {
                        planId = it.id
                        mDatabind.planTextView.text = it.name
                        mViewModel.getCourseListByPlan(planId)
                        courseAdapter.currentDay = it.day
                    }
                    return true
                }
            })
        }
    }

    @Subscribe
    fun onPlanChangedByActivity(event: PlanChangeEvent){
        // Plan ids that are not in the current list are ignored.
        planList?.firstOrNull {
            it.id == event.planId
        }?.let {
            planId = it.id
            mDatabind.planTextView.text = it.name
            mViewModel.getCourseListByPlan(planId)
            courseAdapter.currentDay = it.day
        }
    }
}
