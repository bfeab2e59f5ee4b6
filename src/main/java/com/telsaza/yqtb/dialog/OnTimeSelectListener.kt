/*
 * Callback for a picked time of day, as hour and minute.
 */
package com.telsaza.yqtb.dialog

interface OnTimeSelectListener {
    fun onTime(hour: Int, minute: Int)
}
