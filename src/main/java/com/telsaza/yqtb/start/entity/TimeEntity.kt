/*
 * Pairs a time string with a level string, both non-null and compared by value.
 */
package com.telsaza.yqtb.start.entity

data class TimeEntity(val time:String,val level:String)
