/*
 * Starts login on the top activity through UVerifyUtils, and shows a loading indicator first when
 * UVerifyUtils reports itself unavailable.
 */
package com.telsaza.yqtb.verify

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity

object LoginUtil {

    fun startLogin() {
        val activity: Activity = ActivityUtils.getTopActivity()
        if (!UVerifyUtils.isAvailable()) {
            try {
                if (activity is BaseActivity<*, *>) activity.showLoading()
            } catch (e: Exception) {

            }
        }
        // The callback calls dismissLoading whether or not showLoading ran, and exceptions from
        // both calls are ignored.
        UVerifyUtils.login(activity) {
            try {
                if (activity is BaseActivity<*, *>) activity.dismissLoading()
            } catch (e: Exception) {

            }
        }
    }
}
