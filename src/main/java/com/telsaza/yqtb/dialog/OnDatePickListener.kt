package com.telsaza.yqtb.dialog

interface OnDatePickListener {
    /** month is 1-based. */
    fun onDate(year: Int, month: Int, day: Int)
}
