/*
 * Fetches the exercise groups. The list goes to exerciseListResult, and any failure posts true to
 * exerciseListFailed, which the fragment uses to end its refresh.
 */
package com.telsaza.yqtb.exercise

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.entity.ExerciseEntity
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class ExerciseViewModel : BaseViewModel() {

    val exerciseListResult = MutableLiveData<List<ExerciseEntity>>()
    val exerciseListFailed = MutableLiveData<Boolean>()

    fun getExerciseList() {
        request({ NetworkApi.service.getExerciseList() }, {
            exerciseListResult.postValue(it)
        }, {
            exerciseListFailed.postValue(true)
        })
    }
}
