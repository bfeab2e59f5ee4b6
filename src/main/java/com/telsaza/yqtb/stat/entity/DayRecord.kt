/*
 * Holds one day's string values under day and index labels; value may be null.
 */
package com.telsaza.yqtb.stat.entity

data class DayRecord(
    val day: String,
    val index: String,
    val value: List<String>?
)
