package com.telsaza.yqtb.exercise

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.net.BaseListData
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class ExerciseDifficultyViewModel: BaseViewModel() {
    val exerciseListResult = MutableLiveData<BaseListData<CourseItemEntity>>()
    /**
     * type is the difficulty id. Only a successful response is posted, so a failed request leaves
     * the observer untouched.
     */
    fun getExerciseList(type: Int,pageNo: Int) {
        request({
            NetworkApi.service.getCourseListByExerciseType(type, pageNo)
        }, {
            exerciseListResult.postValue(it)
        })
    }
}
