/*
 * Shares web pages to a WeChat chat and opens WeChat mini programs through the WeChat Open SDK.
 * The URL overload loads the thumbnail on a background coroutine and falls back to the launcher
 * icon when no bitmap comes back, while the resource overload decodes a local image. Both check
 * that WeChat is installed and show a toast if it is not. They then pass the bitmap to the private
 * overload, which builds the webpage message and sends it.
 */
package com.telsaza.yqtb.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telsaza.yqtb.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ShareUtil {

    /**
     * 分享网址
     * @param title 分享卡片标题
     * @param description 分享时显示标题
     * */
    @JvmStatic
    fun shareHtml(context: Context, title: String, description: String, url: String, imageUrl: String?) {
        // A new API handle is created on each call with the app's registered id, and the third
        // argument asks the SDK to check the app signature.
        val api = WXAPIFactory.createWXAPI(context, "wxe15e5511b0b71742",true)
        if (api.isWXAppInstalled) {
            GlobalScope.launch {
                var bitmap: Bitmap? = null
                // runBlocking waits for ZZWebImage.getBitmap inside the coroutine, so bitmap is
                // set before the null check below.
                runBlocking {
                    bitmap = ZZWebImage.getBitmap(imageUrl)
                }
                // When no bitmap is returned, this switches to the resource overload with the
                // round launcher icon, which repeats the install check.
                if (bitmap == null) {
                    // 使用logo的位图
                    shareHtml(context, title, description, url, R.mipmap.icon_app_launcher_round)
                } else {
                    shareHtml(api, title, description, url, bitmap!!)
                }
            }
        } else {
            ZZToast.showInfo("您还没有安装微信")
        }
    }

    /**
     * 分享普通分享
     * @param title 分享卡片标题
     * @param description 分享时显示标题
     * */
    @JvmStatic
    fun shareHtml(context: Context, title: String, description: String, url: String, imageResId: Int) {
        val api = WXAPIFactory.createWXAPI(context, "wxe15e5511b0b71742",true)
        if (api.isWXAppInstalled) {
            val bitmap: Bitmap = ImageUtils.getBitmap(imageResId)
            shareHtml(api, title, description, url, bitmap)
        } else {
            ZZToast.showInfo("您还没有安装微信")
        }
    }

    @JvmStatic
    private fun shareHtml(api: IWXAPI, title: String, description: String, url: String, bitmap: Bitmap) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        // The thumbnail goes out as encoded bytes and is not resized here.
        msg.thumbData = ImageUtils.bitmap2Bytes(bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        // WXSceneSession sends the card to a chat rather than to Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * 小程序分享
     * */
    @JvmStatic
    fun shareMini(activity: Activity, title: String, description: String, path: String, imageUrl: String) {
    }

    /**
     * 普通分享
     * */
    @JvmStatic
    fun shareText(activity: Activity, text: String) {
    }

    /**
     * 拉起小程序
     * */
    @JvmStatic
    public fun openMini(context: Context, miniId: String, path: String? = "") {
        val api = WXAPIFactory.createWXAPI(context, "wxe15e5511b0b71742")
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniId // 填小程序原始id
        // A null path becomes an empty string, which opens the mini program's home page.
        req.path = path ?: ""          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
}
