/*
 * Holds one selectable option label with a selected flag that starts false.
 */
package com.telsaza.yqtb.plan.entity

data class InfoChildEntity(
    val content: String,
    var selected: Boolean = false
)
