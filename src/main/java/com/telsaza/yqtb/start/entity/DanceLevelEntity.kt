/*
 * Value holder for content and level strings plus an integer resId.
 */
package com.telsaza.yqtb.start.entity

data class DanceLevelEntity(val content:String,val level:String,val resId:Int)
