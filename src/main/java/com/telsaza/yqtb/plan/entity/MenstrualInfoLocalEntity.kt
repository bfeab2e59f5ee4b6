package com.telsaza.yqtb.plan.entity

/**
 * type is a key whose values below match MenstrualInfoEntity field names.
 */
data class MenstrualInfoLocalEntity(
    val type: String,
    val title: String,
    val infoList: List<InfoChildEntity>
)
