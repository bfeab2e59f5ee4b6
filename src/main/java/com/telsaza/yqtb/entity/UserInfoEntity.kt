/*
 * Holds a user's profile in a plain class rather than a data class, so instances compare by
 * reference and get no generated copy.
 */
package com.telsaza.yqtb.entity

/**
 * Only the menstruation fields, role, vipExpireTime and exerciseTime are mutable; guest defaults
 * to false, and nullable fields such as avatar and bodyPart may be absent.
 */
class UserInfoEntity(
    val userId: String,
    val avatar: String?,
    val name: String?,
    val gender: Int?,
    val birthday: Int?,
    val experienceLevel: String,
    val isPrepare: Boolean,
    var menstruationAverageDay: String?,
    var menstruationLastTime: String?,
    var menstruationPeriodDay: String?,
    val phone: String,
    val prepareTime: String,
    val purpose: Int,
    val question: List<String>,
    val sleepTime: String,
    val wakeTime: String,
    val guest: Boolean = false,
    var role: Int,
    var vipExpireTime: Long,
    val weight: Float,
    val height: Int,
    val weightHope: Float?,
    val bodilyHope: String?,
    val dancePurpose:String?,
    val bodily:String?,
    val danceLevel:String?,
    val danceStyle:String,
    var exerciseTime:String?,
    val bodyPart: List<String>?
)
