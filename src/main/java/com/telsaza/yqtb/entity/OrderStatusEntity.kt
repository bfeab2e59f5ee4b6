/*
 * Holds an order's integer status code and total fee together.
 */
package com.telsaza.yqtb.entity

data class OrderStatusEntity(
    val status: Int,
    val totalFee: Int,
)
