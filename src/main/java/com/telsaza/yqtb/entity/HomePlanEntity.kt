package com.telsaza.yqtb.entity

/**
 * A plan of the plan tab: day is the user's current day in it, isSelected 1 marks the chosen plan.
 */
data class HomePlanEntity(
    val id: Int,
    val name: String,
    val day: Int,
    val isSelected: Int
)
