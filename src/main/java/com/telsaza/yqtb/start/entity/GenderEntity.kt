/*
 * Wraps a single integer gender value, with equality and copy generated by the data class.
 */
package com.telsaza.yqtb.start.entity

data class GenderEntity(val gender:Int)
