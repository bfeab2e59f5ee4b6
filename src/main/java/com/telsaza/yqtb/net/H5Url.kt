/*
 * Builds web page addresses once, on first use of the object, from HostManager's host plus a
 * channel query.
 */
package com.telsaza.yqtb.net

object H5Url {

    val 隐私政策 = HostManager.getHost() + "/h5/provacy.html?channel=" + NetworkApi.CHANNEL
    val 用户协议 = HostManager.getHost() + "/h5/user.html?channel=" + NetworkApi.CHANNEL
    val 第三方SDK目录 = HostManager.getHost() + "/h5/sdk_list.html?channel=" + NetworkApi.CHANNEL
    val 第三方共享清单 = HostManager.getHost() + "/h5/share_list.html?channel=" + NetworkApi.CHANNEL
    val 应用权限说明 = HostManager.getHost() + "/h5/permission.html?channel=" + NetworkApi.CHANNEL
    val 亲亲分享地址 = "https://www.baidu.com/"
    val 会员付费协议 = HostManager.getHost() + "/h5/renew.html?channel=" + NetworkApi.CHANNEL
    /**
     * Its host comes from the yqtb.h5pay.host property instead, falling back to a fixed default,
     * not from HostManager.
     */
    val 网页配置支付 = System.getProperty("yqtb.h5pay.host", "http://192.168.3.48:8080") + "/qinqin1?channel=" + NetworkApi.CHANNEL

}
