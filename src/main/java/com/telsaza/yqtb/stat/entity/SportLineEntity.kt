/*
 * Bundles SportPoint entries with an Int average and two string summaries.
 */
package com.telsaza.yqtb.stat.entity

data class SportLineEntity(
    val averageTimesDuration: Int,
    val sportsData: List<SportPoint>,
    val sportTimes: String,
    val sportLastDuration: String
)
