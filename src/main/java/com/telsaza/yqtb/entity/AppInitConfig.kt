package com.telsaza.yqtb.entity

/**
 * The launch reply: the device's token and user id, and the client switches under their keys.
 */
data class AppInitConfig(
    val token: String,
    val userId: String?,
    val config: Map<String, Any>?
)
