/*
 * Holds content and illness strings, both required and non-null.
 */
package com.telsaza.yqtb.start.entity

data class IllnessEntity(val content:String, val illness:String)
