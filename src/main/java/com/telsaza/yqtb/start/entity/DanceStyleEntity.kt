/*
 * Holds a display name and a type; equality compares both.
 */
package com.telsaza.yqtb.start.entity

data class DanceStyleEntity(val name: String, val type: String)
