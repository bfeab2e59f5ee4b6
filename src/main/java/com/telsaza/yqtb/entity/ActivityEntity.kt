package com.telsaza.yqtb.entity

/**
 * An activity, or a sub-activity in children; showStyle (1..4) picks its card layout.
 */
data class ActivityEntity(
    val id: Int,
    val name: String,
    val image: String?,
    val showStyle: Int,
    val children: List<ActivityEntity>?
)
