/*
 * Carries four nullable text answers: flow amount, color, texture and period pain.
 */
package com.telsaza.yqtb.plan.entity

data class MenstrualInfoEntity(
    val blood: String?,
    val color: String?,
    val character: String?,
    val dysmenorrhea: String?
)
