/*
 * Same shape as BodilyEntity: a name plus an integer resId, equal when both match.
 */
package com.telsaza.yqtb.start.entity

data class BodilyHopeEntity(val name:String,val resId:Int)
