/*
 * Loads one course's detail for an id and a date and publishes the resulting VideoEntity through
 * courseDetailResult for observers. The request runs on the IO dispatcher with a loading dialog
 * shown, and the result is handed over with postValue, which may be called from any thread.
 */
package com.telsaza.yqtb.course

import androidx.lifecycle.MutableLiveData

import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.net.NetworkApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class CourseViewModel : BaseViewModel() {
    val courseDetailResult = MutableLiveData<VideoEntity>()

    fun getCourseDetail(id: Int, date: String) {
        request({ withContext(Dispatchers.IO) { NetworkApi.service.getCourseDetail(id, date) } },
            {
                courseDetailResult.postValue(it)
            }, isShowDialog = true)
    }
}
