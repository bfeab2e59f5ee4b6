/*
 * Marker event posted on EventBus after a successful profile update.
 */
package com.telsaza.yqtb.user

class UserInfoRefreshEvent(val needRefresh:Boolean = true){
}
