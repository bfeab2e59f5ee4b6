/*
 * Holds content and regular strings, compared by value as a data class.
 */
package com.telsaza.yqtb.start.entity

data class PeriodRegularEntity(val content:String,val regular:String)
