package com.telsaza.yqtb.entity

/**
 * Posted when an action needs a login the user does not have.
 */
class LogoutEvent
