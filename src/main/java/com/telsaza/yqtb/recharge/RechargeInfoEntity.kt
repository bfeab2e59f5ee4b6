/*
 * Holds a goods id, its price as text, and image strings.
 */
package com.telsaza.yqtb.recharge

data class RechargeInfoEntity(
    val goods_id: String,
    val goods_price: String,
    val images: List<String>
)
