/*
 * Loads plan courses and the home plan list over the network and publishes them through two
 * LiveData fields. A course failure or a null course result both post an empty list.
 */
package com.telsaza.yqtb.plan

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.course.entity.PlanCourse
import com.telsaza.yqtb.entity.HomePlanEntity
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class PlanViewModel : BaseViewModel() {
    val planCourseList: MutableLiveData<List<PlanCourse>> = MutableLiveData()
    val planListResult: MutableLiveData<List<HomePlanEntity>> = MutableLiveData()

    fun getCourseListByPlan(planId: Int) {
        request({
            NetworkApi.service.getPlanCourseList(planId)
        }, {
            planCourseList.postValue(it ?: mutableListOf())
        }, {
            planCourseList.postValue(mutableListOf())
        })
    }

    fun getPlanList() {
        request({
            NetworkApi.service.getHomePlanList()
        }, {
            // This is the only place planListResult is posted, so it changes only when the request
            // succeeds.
            planListResult.postValue(it)
        })
    }
}
