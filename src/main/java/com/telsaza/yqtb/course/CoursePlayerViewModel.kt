/*
 * Tracks the playlist for course playback and calls NetworkApi for play URLs and play logs.
 * courseList, position, courseId and module sit in the companion, so every instance shares one
 * cursor that currentCourse, nextCourse and the duration helpers read.
 */
package com.telsaza.yqtb.course

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class CoursePlayerViewModel : BaseViewModel() {

    companion object {

        var courseId = 0

        var module = 0

        var position = 0

        var courseList: List<CourseItemEntity> = emptyList()
    }

    val playUrlResult = MutableLiveData<String>()

    private val _courseLogResult = MutableLiveData<ResultState<Any>>()

    val currentCourse: CourseItemEntity get() {
        // position must be a valid index of courseList, or this throws.
        return courseList[position]
    }

    val nextCourse: CourseItemEntity? get() {
        // Advances the shared position and keeps it only if an item exists there; at the end it
        // steps back and returns null.
        return courseList.getOrNull(++position)?: let {
            --position
            null
        }
    }

    /**
     * Each item adds at least 300 s, e.g. [0, 120] gives 420; only an empty list sums to 0, which
     * becomes 1200 s.
     */
    val totalDuration: Int get() {
        // 时长无效时按 5 分钟处理
        return courseList.sumOf { if (it.video.durationSecond > 0) it.video.durationSecond else 5 * 60 }.takeIf { it != 0 } ?: (20 * 60)
    }

    /** 获取总课程进度. @param currentVideo 当前课程进度（单位：秒）.*/
    fun getTotalCurrentProgress(currentVideo: Int): Int {
        // Adds durations of earlier items, an invalid one as 5 minutes like totalDuration, e.g.
        // [600, 300] at position 2 with 45 gives 945.
        return currentVideo + courseList.subList(0, position).sumOf { if (it.video.durationSecond > 0) it.video.durationSecond else 5 * 60 }
    }

    fun postCourseLog(courseItemId: Int, playTime: Int) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["videoId"] = courseItemId
        paramMap["playTime"] = playTime
        request({
            NetworkApi.service.postCourseLog(paramMap)
        }, _courseLogResult)
    }

    fun getPlayUrl(videoId: Int) {
        request({
            NetworkApi.service.getPlayVideoUrl(videoId)
        }, {
            // postValue lets the success callback deliver the URL from any thread.
            playUrlResult.postValue(it)
        })
    }
}
