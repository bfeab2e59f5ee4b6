/*
 * Defines a selectable symptom tag and three top-level properties that supply the emotion,
 * pressure and general symptom tag sets.
 */
package com.telsaza.yqtb.plan.entity

data class SymptomTagEntity(
    val name: String,
    var selected: Boolean = false
)

/**
 * This is a getter, not a stored list, so each read builds new SymptomTagEntity objects with
 * selected false. Selections made on one read's tags are gone on the next read. It yields 9 tags.
 */
val symptomEmotionList: List<SymptomTagEntity> get() {
    val nameList = arrayListOf("焦虑", "生气", "沮丧", "疲惫", "易怒", "敏感", "愉快", "平静", "亢奋")
    val tempList = mutableListOf<SymptomTagEntity>()
    nameList.forEach {
        tempList.add(SymptomTagEntity(it))
    }
    return tempList
}

/**
 * It yields 3 tags and is rebuilt on each read, like the emotion list.
 */
val symptomPressureList: List<SymptomTagEntity> get() {
    val nameList = arrayListOf("轻松", "轻度压力", "重度压力")
    val tempList = mutableListOf<SymptomTagEntity>()
    nameList.forEach {
        tempList.add(SymptomTagEntity(it))
    }
    return tempList
}

/**
 * It yields 18 tags in the order written and is rebuilt on each read.
 */
val symptomList: List<SymptomTagEntity> get() {
    val nameList = arrayListOf(
        "粉刺", "痘痘", "腰酸", "腰疼", "腹胀", "腹疼", "乳房胀痛", "腿酸", "头晕", "头疼", "食欲很好", "恶心",
        "没胃口", "便秘", "拉肚子", "失眠", "性欲旺盛", "异常出血"
    )
    val tempList = mutableListOf<SymptomTagEntity>()
    nameList.forEach {
        tempList.add(SymptomTagEntity(it))
    }
    return tempList
}
