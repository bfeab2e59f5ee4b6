/*
 * Same fields as TimeEntity plus an integer resId, so two instances are equal only when all three
 * match.
 */
package com.telsaza.yqtb.start.entity

data class TimeExerciseEntity(val time:String,val level:String,val resId:Int)
