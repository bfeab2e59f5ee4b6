package com.telsaza.yqtb.util

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUtil {

    /**
     * 打开微信客服
     * @param corpId 企业ID
     * @param url 客服链接
     */
    fun openService(context: Context, corpId: String, url: String) {
        val api = WXAPIFactory.createWXAPI(context, UserInfoManager.getWxAppId())
        if (!api.isWXAppInstalled) {
            ZZToast.showInfo("您还没有安装微信")
            return
        }
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = corpId
        req.url = url
        api.sendReq(req)
    }
}
