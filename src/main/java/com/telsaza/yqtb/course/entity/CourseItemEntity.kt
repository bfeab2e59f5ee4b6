/*
 * One course day's entry: cover image, completion flag, play time and its video.
 */
package com.telsaza.yqtb.course.entity

data class CourseItemEntity(
    val id: Int = 0,
    val day: Int = 0,
    val image: String = "",
    val isComplete: Int = 2,
    val playTime: Int = 0,
    val video: VideoEntity
) {
}
