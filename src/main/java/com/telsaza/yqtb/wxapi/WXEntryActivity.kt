/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to an API object built with
 * the app id from UserInfoManager and closes at once if the SDK does not handle it. A successful
 * SendAuth response passes its code to the view model of the first LoginActivity in the activity
 * list. Every callback ends by finishing this activity.
 */
package com.telsaza.yqtb.wxapi

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telsaza.yqtb.user.LoginActivity
import com.telsaza.yqtb.util.UserInfoManager

/**
 * WeChat's answer to a login request: the granted code goes to the open login screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXAPIFactory.createWXAPI(this, UserInfoManager.getWxAppId(), true).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // If no LoginActivity is open, or its view model is null, the code is dropped
            // silently.
            ActivityUtils.getActivityList().filterIsInstance<LoginActivity>().firstOrNull()
                ?.mViewModel?.loginWithWechat(resp.code)
        }
        finish()
    }
}
