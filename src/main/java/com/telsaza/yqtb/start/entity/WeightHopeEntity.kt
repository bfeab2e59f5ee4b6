package com.telsaza.yqtb.start.entity

/**
 * 体型期望
 */
data class WeightHopeEntity(val weight:Float)
