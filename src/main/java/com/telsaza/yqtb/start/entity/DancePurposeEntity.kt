/*
 * Data class holding a name and an integer resId, equal when both fields match.
 */
package com.telsaza.yqtb.start.entity

data class DancePurposeEntity(val name:String,val resId:Int)
