/*
 * Builds the fixed set of option groups for menstrual details. Each MenstrualInfoLocalEntity pairs
 * a type key with a display title and its InfoChildEntity choices. The type keys match the
 * MenstrualInfoEntity field names blood, color, character and dysmenorrhea.
 */
package com.telsaza.yqtb.plan.entity

data class MenstrualInfoLocalEntity(
    val type: String,
    val title: String,
    val infoList: List<InfoChildEntity>
)

/**
 * Creates new groups and options on every call, so selected flags set on one result never carry
 * over to another. Groups come back in the order blood, color, character, dysmenorrhea, with 3, 5,
 * 2 and 3 options.
 */
fun getMenstrualInfoList(): MutableList<MenstrualInfoLocalEntity> {
    val menstrualInfoList = mutableListOf<MenstrualInfoLocalEntity>()

    val bloodList = mutableListOf<InfoChildEntity>()
    bloodList.add(InfoChildEntity("量少"))
    bloodList.add(InfoChildEntity("正常"))
    bloodList.add(InfoChildEntity("量多"))
    menstrualInfoList.add(MenstrualInfoLocalEntity("blood", "经期血量", bloodList))

    val colorList = mutableListOf<InfoChildEntity>()
    colorList.add(InfoChildEntity("粉红色"))
    colorList.add(InfoChildEntity("鲜红色"))
    colorList.add(InfoChildEntity("暗红色"))
    colorList.add(InfoChildEntity("黑棕色"))
    colorList.add(InfoChildEntity("其他"))
    menstrualInfoList.add(MenstrualInfoLocalEntity("color", "流血颜色", colorList))

    val characterList = mutableListOf<InfoChildEntity>()
    characterList.add(InfoChildEntity("水状"))
    characterList.add(InfoChildEntity("血块"))
    menstrualInfoList.add(MenstrualInfoLocalEntity("character", "流血质地", characterList))

    val dysmenorrheaList = mutableListOf<InfoChildEntity>()
    dysmenorrheaList.add(InfoChildEntity("轻微"))
    dysmenorrheaList.add(InfoChildEntity("中等"))
    dysmenorrheaList.add(InfoChildEntity("严重"))
    menstrualInfoList.add(MenstrualInfoLocalEntity("dysmenorrhea", "痛经", dysmenorrheaList))

    return menstrualInfoList
}
