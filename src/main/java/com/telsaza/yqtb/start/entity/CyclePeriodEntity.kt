/*
 * Holds a lastTime string with two integer day counts, averageDay and periodDay.
 */
package com.telsaza.yqtb.start.entity

data class CyclePeriodEntity(val lastTime:String,val averageDay:Int,val periodDay:Int)
