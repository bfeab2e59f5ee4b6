/*
 * One date with its sport time, both kept as strings.
 */
package com.telsaza.yqtb.stat.entity

data class SportPoint(
    val date: String,
    val sportTime: String
)
