package com.telsaza.yqtb.dialog

interface OnTextPickListener {
    /** true closes the picker. */
    fun onText(text: String, position: Int): Boolean
}
