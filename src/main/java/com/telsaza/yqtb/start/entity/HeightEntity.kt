/*
 * Wraps one integer height, with value-based equals, hashCode and copy generated.
 */
package com.telsaza.yqtb.start.entity

data class HeightEntity(val height:Int)
