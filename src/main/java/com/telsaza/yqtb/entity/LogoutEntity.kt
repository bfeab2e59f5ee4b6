package com.telsaza.yqtb.entity

/**
 * The login and logout reply: the token to use from now on and its user.
 */
data class LogoutEntity(
    val token: String,
    val userInfo: UserInfoEntity?
)
