/*
 * Immutable data class pairing a name with an integer resId, compared by value.
 */
package com.telsaza.yqtb.start.entity

data class BodilyEntity(val name:String,val resId:Int)
