/*
 * Holds the token, user id, user profile and app init config in memory, backed by the
 * "userInfoConfig" preferences store through SPUtils. When the in-memory value is null or empty, a
 * getter reloads it from the store. Values written by the save methods therefore survive a
 * restart, while the set methods change only memory. The menstrual helpers derive dates and
 * lengths from the profile. The feature switches read keys from the config map and fall back to
 * defaults when a key is missing.
 */
package com.telsaza.yqtb.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.entity.UserInfoEntity
import java.util.Calendar
import java.util.Date

object UserInfoManager {
    private const val CONFIG_NAME = "userInfoConfig"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER = "user"
    private const val KEY_CONFIG = "initConfig"
    private const val KEY_MENSTRUAL_START_TIME = "menstrualStartTime"
    private const val KEY_USER_ID = "userId"
    private var token: String? = null
    private var userId: String? = null
    private var userInfo: UserInfoEntity? = null
    private var initConfig: AppInitConfig? = null


    fun saveMenstrualStartDate(date: String) {
        getSaveSP().put(KEY_MENSTRUAL_START_TIME, date)
    }


    /**
     * 服务器给的时间是最后一天的时间，需要做计算
     */
    fun getMenstrualStartDate(): Date? {
        // SPUtils returns an empty string for a missing key, so empty means no start date was
        // saved and the date is derived from the profile instead.
        val strTime = getSaveSP().getString(KEY_MENSTRUAL_START_TIME)!!
        if (strTime.isEmpty()) {
            //例如 亲 8.1日凌晨记录的经期，经期是7天 那么从7.31 进行计算
            val menstrualLastTime = getUserInfo()?.menstruationLastTime ?: return null
            val calEndTime = Calendar.getInstance()
            calEndTime.time = TimeUtils.string2Date(menstrualLastTime, "yyyy-MM-dd")
            //先找到开始时间, 因为最后一天也是实际的经期天数，所以需要-1
            calEndTime.add(Calendar.DAY_OF_MONTH, 1 - getMenstrualContinueDate())
            return calEndTime.time
        }
        // Saved dates are parsed with MenstrualUtil.DEFAULT_DATE_FORMAT, while the profile date is
        // parsed as "yyyy-MM-dd".
        return TimeUtils.string2Date(strTime, MenstrualUtil.DEFAULT_DATE_FORMAT)
    }

    fun getMenstrualEndDate(): Date? {
        val strTime = getUserInfo()?.menstruationLastTime
        if (strTime?.isNotEmpty() == true) {

        }
        return null
    }

    fun getH5Params(): String {
        return getInitConfig("client.wxpay.h5.domain")?.toString() ?: ""
    }

    /**
     * 预计经期天数
     */
    fun getMenstrualContinueDate(): Int {
        // A missing profile or field gives 7, and so does any exception thrown by the conversion.
        // Negative results are also replaced by 7, but 0 is kept.
        val realDate = try {
            getUserInfo()?.menstruationAverageDay?.toInt() ?: 7
        } catch (ex: Exception) {
            7
        }
        return if (realDate >= 0) realDate else 7
    }

    /**
     * 预计周期天数
     */
    fun getMenstrualPeriodDate(): Int {
        // Unlike the length above, a failed conversion is not caught here; a missing profile or
        // field gives 30.
        return getUserInfo()?.menstruationPeriodDay?.toInt() ?: 30
    }


    private fun getSaveSP(): SPUtils {
        return SPUtils.getInstance(CONFIG_NAME)
    }


    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * After clearToken the empty value triggers a re-read, which also returns empty.
     */
    fun getToken(): String? {
        if (this.token.isNullOrEmpty()) {
            this.token = getSaveSP().getString(KEY_TOKEN)
        }
        return token
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? {
        if (this.userId.isNullOrEmpty()) {
            this.userId = getSaveSP().getString(KEY_USER_ID)
        }
        return this.userId
    }

    /**
     * Empty tokens are ignored, so clearing has to go through clearToken.
     */
    fun saveToken(token: String) {
        if (token.isNotEmpty()) {
            this.token = token
            getSaveSP().put(KEY_TOKEN, token)
        }
    }

    fun clearToken() {
        this.token = ""
        getSaveSP().put(KEY_TOKEN, "")
    }

    private fun saveUserId(userId: String?) {
        this.userId = userId
        getSaveSP().put(KEY_USER_ID, userId)
    }

    /**
     * Unlike setUserInfo, this also writes the JSON so that getUserInfo can reload the profile
     * after a restart.
     */
    fun saveUserInfo(userInfo: UserInfoEntity?) {
        this.userInfo = userInfo
        getSaveSP().put(KEY_USER, GsonUtils.toJson(userInfo))
    }

    fun setUserInfo(userInfo: UserInfoEntity?) {
        this.userInfo = userInfo
    }

    fun getUserInfo(): UserInfoEntity? {
        // The store is read again only while the cache is null. An empty stored string parses to
        // null with Gson, so the read repeats on each call.
        if (userInfo == null) {
            val userStr = getSaveSP().getString(KEY_USER)
            userInfo = GsonUtils.fromJson(userStr, UserInfoEntity::class.java)
        }
        return userInfo
    }

    fun setInitConfig(initConfig: AppInitConfig?) {
        this.initConfig = initConfig
    }


    fun getInitConfig(): AppInitConfig? {
        if (initConfig == null) {
            val configStr = getSaveSP().getString(KEY_CONFIG)
            initConfig = GsonUtils.fromJson(configStr, AppInitConfig::class.java)
        }
        return initConfig
    }

    fun getInitConfig(key: String): Any? {
        return getInitConfig()?.config?.get(key)
    }


    /**
     * Converts a loose value by a JSON round trip, for example a map from the config into a typed
     * object.
     */
    fun <T> getInitConfig(key: String, clazz: Class<T>): T {
        return GsonUtils.fromJson(GsonUtils.toJson(getInitConfig(key)), clazz)
    }

    //配置里拿不到时使用默认值
    fun getWxAppId(): String {
        return getInitConfig("client.wx.login.appid")?.toString() ?: "YOUR_WX_APP_ID"
    }

    fun getWxPayAppId(): String {
        return getInitConfig("client.wxpay.appid")?.toString() ?: "YOUR_WX_APP_ID"
    }

    fun getWxServiceInfo(): Map<String, Any>? {
        return getInitConfig("client.center.weixin.service") as Map<String, Any>?
    }

    fun isOpenGuide(): Boolean {
        // A missing key gives false. A non-Boolean entry makes the cast throw.
        return getInitConfig("client.guide.enable") as Boolean? ?: false
    }

    fun isOpenAdPay(): Boolean {
        return getInitConfig("client.ad.pay.enable") as Boolean? ?: false
    }

    fun isOpenPay(): Boolean {
        return getInitConfig("client.pay.enable") as Boolean? ?: false
    }

    fun isLoginBeforeRecharge(): Boolean {
        // Comparing with == true means a missing or non-Boolean value gives false.
        return !isLogin() && getInitConfig("client.login.first") == true
    }

    fun getPayChannelList(): List<String> {
        return getInitConfig("client.pay.type") as List<String>? ?: listOf()
    }

    fun isLogin(): Boolean {
        val userInfo = getUserInfo()
        // A guest profile counts as not logged in.
        return userInfo != null && !userInfo.guest
    }


    fun isVip(): Boolean {
        val userInfo = getUserInfo()
        // Roles above 1 count as VIP, which matches roles 2 and 3 in getVipRole.
        return userInfo != null && userInfo.role > 1

    }

    //动物成长计划
    fun isGuideAnimal(): Boolean {
        return getInitConfig("client.guide.animal.enable") as Boolean? ?: false
    }

    fun getVipRole(): VipRole {
        // A null profile or any unknown role falls back to 非会员.
        return when (getUserInfo()?.role) {
            1 -> VipRole.非会员
            2 -> VipRole.普通会员
            3 -> VipRole.终身会员
            else -> VipRole.非会员
        }
    }

    /**
     * Also pushes the config's token and user id to the store; an empty token leaves the current
     * one unchanged.
     */
    fun saveInitConfig(initConfig: AppInitConfig) {
        this.initConfig = initConfig
        saveToken(initConfig.token)
        saveUserId(initConfig.userId)
        getSaveSP().put(KEY_CONFIG, GsonUtils.toJson(initConfig))
    }

    /**
     * Only the config is cleared; the token and user id it saved remain.
     */
    fun clearInitConfig() {
        this.initConfig = null
        getSaveSP().put(KEY_CONFIG, "")
    }

    /**
     * 体验课课程ID
     */
    fun getExperienceCourseId(): Int {
        // Goes through String and Float so that a JSON number such as 12.0 becomes 12; a missing
        // key gives 0.
        return getInitConfig("client.experience.video.id")?.toString()?.toFloat()?.toInt() ?: 0
    }

    fun isAppAudit(): Boolean {
        return getInitConfig("client.app.audit.enable") == true
    }

    fun isDiet(): Boolean {
        return true
    }

}
