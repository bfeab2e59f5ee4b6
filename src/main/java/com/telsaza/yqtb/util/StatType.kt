/*
 * Pairs each statistics type constant with its lowercase type string.
 */
package com.telsaza.yqtb.util

enum class StatType(val type: String) {
    点击("click"),
    错误("error")
}
