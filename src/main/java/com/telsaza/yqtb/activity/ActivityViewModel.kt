/*
 * Loads activity lists and one activity's videos from NetworkApi.service through the request
 * helper. Each success is posted to its own LiveData, and every failure is posted to the shared
 * requestFailed.
 */
package com.telsaza.yqtb.activity

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.entity.ActivityEntity
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * Each result LiveData holds only the latest list, and a later request replaces it only when that
 * request succeeds; a failed one posts requestFailed.
 */
class ActivityViewModel : BaseViewModel() {

    val activityListResult=MutableLiveData<List<ActivityEntity>>()

    val activityVideoListResult=MutableLiveData<List<VideoEntity>>()

    val activityChildListResult=MutableLiveData<List<ActivityEntity>>()

    /**
     * All three requests share this flag and only ever set it to true, so an observer can't tell
     * which call failed.
     */
    val requestFailed=MutableLiveData<Boolean>()

    fun getActivityList(){
        request({ NetworkApi.service.getActivityList() }, {
            activityListResult.postValue(it)
        }, { requestFailed.postValue(true) })
    }

    /**
     * The argument is passed unchanged as the sub-activity id, and ActivityVideoListActivity
     * supplies its activityId here.
     */
    fun getActivityVideoList(subActivityId:Int){
        request({ NetworkApi.service.getActivityVideoList(subActivityId) }, {
            activityVideoListResult.postValue(it)
        }, { requestFailed.postValue(true) })
    }

    fun getActivityChildList(id:Int){
        request({ NetworkApi.service.getActivityChildList(id) }, {
            activityChildListResult.postValue(it)
        }, { requestFailed.postValue(true) })
    }
}
