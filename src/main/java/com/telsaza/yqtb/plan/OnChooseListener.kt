/*
 * A single callback that hands the chosen title string to its implementer.
 */
package com.telsaza.yqtb.plan

interface OnChooseListener {
    fun onChoose(title: String)
}
