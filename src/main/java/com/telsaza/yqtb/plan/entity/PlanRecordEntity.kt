/*
 * Holds one day's record: Int menstrual, ovulation, roommate and folate states, plus optional
 * details, temperature, weight, symptom tag lists, leucorrhea and memo.
 */
package com.telsaza.yqtb.plan.entity

data class PlanRecordEntity(
    val day: String,
    val menstrualState: Int,
    val menstrualInfo: MenstrualInfoEntity?,
    val menstrualTemperature: String?,
    val menstrualOvulationState: Int,
    val menstrualRoommateState: Int,
    val menstrualFolateState: Int,
    val weight: String?,
    val symptomEmotion: List<String>?,
    val symptomPressure: List<String>?,
    val symptom: List<String>?,
    val leucorrhea: String?,
    val memo: String?
)
