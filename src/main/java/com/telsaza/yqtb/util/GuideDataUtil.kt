/*
 * Keeps guide answers in one process-wide in-memory map, keyed by the KEY_ constants. put
 * overwrites an earlier value for the same key, get returns null for a missing key, and clear
 * empties the map.
 */
package com.telsaza.yqtb.util

object GuideDataUtil {
    const val KEY_AGE = "age"

    private val dataMap = mutableMapOf<String, Any>()

    fun put(key: String, value: Any) {
        dataMap[key] = value
    }

    fun get(key: String): Any? {
        return dataMap[key]
    }

    fun clear() {
        dataMap.clear()
    }

    /**
     * The live map is returned behind a read-only type, so later put or clear calls show through
     * to any holder of it.
     */
    fun getData(): Map<String, Any> {
        return dataMap
    }

    /**
     * The check is by equals against the Int 1: a stored 1L, the string "1", or a missing gender
     * all give false. The KEY_SEX entry is not read here.
     */
    fun isBoy(): Boolean {
        return get(KEY_GENDER) == 1
    }

    const val KEY_WEIGHT = "weight"
    const val KEY_HEIGHT = "height"
    const val KEY_BODY_PART = "bodyPart"
    const val KEY_BODILY_HOPE = "bodilyHope"
    const val KEY_WEIGHT_HOPE = "weightHope"
    const val KEY_BODILY = "bodily"
    const val KEY_EXPERIENCE = "experienceLevel"
    const val KEY_DANCE_LEVEL = "danceLevel"
    const val KEY_PURPOSE = "purpose"
    const val KEY_REGULAR = "regular"
    const val KEY_GENDER = "gender"
    const val KEY_SEX = "sex"
    const val KEY_ILLNESS = "illness"
    const val KEY_BIRTHDAY = "birthday"
    const val KEY_SLEEP_TIME = "sleepTime"
    const val KEY_WAKE_TIME = "wakeTime"
    const val KEY_DANCE_STYLE = "danceStyle"
    const val KEY_EXERCISE_TIME = "exerciseTime"
    const val KEY_QUESTION = "question"
    const val KEY_PREPARE = "isPrepare"
    const val KEY_PREPARE_TIME = "prepareTime"
    const val KEY_REASON = "reason"
    const val KEY_DANCE_PURPOSE = "dancePurpose"
    const val KEY_MENSTRUATION_LAST_TIME = "menstruationLastTime"
    const val KEY_MENSTRUATION_PERIOD_DAY = "menstruationPeriodDay"
    const val KEY_MENSTRUATION_AVERAGE_DAY = "menstruationAverageDay"
}
