package com.telsaza.yqtb.start.entity

/**
 * 作息时间表
 */
data class TimetableEntity(val sleepTime:String,val wakeTime:String)
