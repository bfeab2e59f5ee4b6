/*
 * One price option with string prices, nullable tips, and checked defaulting false.
 */
package com.telsaza.yqtb.entity

data class RechargePriceEntity(
    val id:String,
    val name: String,
    val description: String,
    val price: String,
    val tips: String?,
    val originPrice: String,
    val unit: String,
    val checked: Boolean = false
)
