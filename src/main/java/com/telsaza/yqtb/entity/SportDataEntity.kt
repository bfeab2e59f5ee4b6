/*
 * Pairs play time and consumed kcal integers with an optional video.
 */
package com.telsaza.yqtb.entity

import com.telsaza.yqtb.course.entity.VideoEntity

data class SportDataEntity(
    val playTime:Int,
    val consumeKcal:Int,
    val video: VideoEntity?
)
