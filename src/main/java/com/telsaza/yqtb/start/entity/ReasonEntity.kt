/*
 * Holds one reason title; equality compares only that title.
 */
package com.telsaza.yqtb.start.entity

data class ReasonEntity(val title: String)
