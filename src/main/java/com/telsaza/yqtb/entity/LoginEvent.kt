package com.telsaza.yqtb.entity

/**
 * Posted after a login has saved its token and user.
 */
class LoginEvent
