/*
 * Pairs a date string with whether any sport happened that day.
 */
package com.telsaza.yqtb.stat.entity

data class DaySportEntity(
    val date: String,
    val sport: Boolean
)
