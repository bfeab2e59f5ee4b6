package com.telsaza.yqtb.util

import com.blankj.utilcode.util.ActivityUtils

/**
 * Stack checks by class name, as screens are started by name after a login.
 */
object ActivityUtilsMore {

    fun isHomeExistsInStack(): Boolean =
        ActivityUtils.getActivityList().any { it.javaClass.name == "com.telsaza.yqtb.home.HomeActivity" }

    fun isRechargeExistsInStack(): Boolean =
        ActivityUtils.getActivityList().any { it.javaClass.name.startsWith("com.telsaza.yqtb.recharge.") }
}
