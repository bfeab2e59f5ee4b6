/*
 * Groups a DayRecord history with string-keyed counts, percents and last values; count and
 * lastValue may be null.
 */
package com.telsaza.yqtb.stat.entity

data class MenstrualRecord(
    val count: Map<String, Int>?,
    val history: List<DayRecord>,
    val lastValue: List<String>?,
    val percent: Map<String, String>,
)
