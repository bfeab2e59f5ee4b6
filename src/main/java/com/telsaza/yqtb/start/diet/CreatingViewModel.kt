/*
 * Sends the guide answers returned by GuideDataUtil.getData() to the userEdit network call and
 * publishes the outcome as a ResultState through createResult.
 */
package com.telsaza.yqtb.start.diet

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.GuideDataUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class CreatingViewModel: BaseViewModel() {
    val createResult = MutableLiveData<ResultState<UserInfoEntity>>()

    fun createPlan() {
        // getData() is read when the request block runs, so the answers must be complete before
        // createPlan is called.
        request(
            { NetworkApi.service.userEdit(GuideDataUtil.getData()) },
            createResult
        )
    }
}
