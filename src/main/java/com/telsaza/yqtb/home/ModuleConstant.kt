/*
 * Four Int constants named by module, each set to 1.
 */
package com.telsaza.yqtb.home

object ModuleConstant {

    const val 计划: Int = 1

    /**
     * "锻炼"
     */
    const val 锻炼: Int = 1

    /**
     * "活动"
     */
    const val 活动: Int = 1

    /**
     * "其他"
     */
    const val 其他: Int = 1

}
