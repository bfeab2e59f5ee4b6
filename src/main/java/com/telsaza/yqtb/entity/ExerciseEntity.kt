package com.telsaza.yqtb.entity

import com.telsaza.yqtb.course.entity.VideoEntity

/**
 * A group of the exercise tab; showStyle 2 shows its videos as small cells.
 */
data class ExerciseEntity(
    val name: String,
    val tips: String,
    val label: List<String>,
    val video: List<VideoEntity>,
    val showStyle: Int
)
