package com.telsaza.yqtb.plan.entity

/**
 * name is the tag label; selected starts false and can be toggled.
 */
data class SymptomTagEntity(
    val name: String,
    var selected: Boolean = false
)
