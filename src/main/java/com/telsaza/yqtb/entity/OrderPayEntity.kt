package com.telsaza.yqtb.entity

/**
 * A created order: its id for the status query and the page that pays it.
 */
data class OrderPayEntity(
    val orderId: Int,
    val payUrl: String
)
