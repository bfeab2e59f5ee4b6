/*
 * Gathers seven MenstrualRecord categories under one index string; every field is non-null, so
 * each category must be supplied when constructing it.
 */
package com.telsaza.yqtb.stat.entity

data class StatisticsEntity(
    val index: String,
    val menstrualBlood: MenstrualRecord,
    val menstrualCharacter: MenstrualRecord,
    val menstrualColor: MenstrualRecord,
    val menstrualDysmenorrhea: MenstrualRecord,
    val symptom: MenstrualRecord,
    val symptomEmotion: MenstrualRecord,
    val symptomPressure: MenstrualRecord
)
