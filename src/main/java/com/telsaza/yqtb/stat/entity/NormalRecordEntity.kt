/*
 * Pairs a date string with free text; data class equality compares both.
 */
package com.telsaza.yqtb.stat.entity

data class NormalRecordEntity(
    val date: String,
    val text: String
)
