/*
 * Holds a pregnancy-rate result, with defaults of rate 0 and level "低".
 */
package com.telsaza.yqtb.user

class PregnancyRate(
    var tip: String="",
    var suggest: String="",
    var rate: Float=0f,
    var level: String="低",
)
