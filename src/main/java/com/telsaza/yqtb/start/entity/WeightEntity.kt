/*
 * Holds a weight as a Float, with an Int constructor that converts it.
 */
package com.telsaza.yqtb.start.entity

data class WeightEntity(var weight:Float) {
    constructor(weight: Int) : this(weight.toFloat())
}
