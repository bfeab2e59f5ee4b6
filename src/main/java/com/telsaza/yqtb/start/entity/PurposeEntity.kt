/*
 * Four-field record: an integer id, title and describe strings, and an integer resId.
 */
package com.telsaza.yqtb.start.entity

data class PurposeEntity(val id:Int,val title:String,val describe:String,val resId:Int)
