package com.telsaza.yqtb.exercise

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.net.BaseListData
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class ExerciseDifficultyViewModel: BaseViewModel() {
    val exerciseListResult = MutableLiveData<BaseListData<CourseItemEntity>>()
    val exerciseListFailed = MutableLiveData<Boolean>()
    /**
     * type is the difficulty id. A successful response is posted to exerciseListResult, a failed
     * request to exerciseListFailed.
     */
    fun getExerciseList(type: Int,pageNo: Int) {
        request({
            NetworkApi.service.getCourseListByExerciseType(type, pageNo)
        }, {
            exerciseListResult.postValue(it)
        }, {
            exerciseListFailed.postValue(true)
        })
    }
}
