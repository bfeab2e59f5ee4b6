/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: every method is a suspend call
 * whose reply is decoded into ApiResponse, whose code, message and data are then read through
 * BaseResponse. Reads send their inputs as @Query parameters and writes send a Map body, so field
 * names and value formats are checked only by the server. Because each path begins with a slash,
 * Retrofit resolves it against the root of the base URL's host, dropping any path the base URL
 * carries.
 */
package com.telsaza.yqtb.net

import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.course.entity.PlanCourse
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.entity.ActivityEntity
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.entity.ExerciseEntity
import com.telsaza.yqtb.entity.HomePlanEntity
import com.telsaza.yqtb.entity.LogoutEntity
import com.telsaza.yqtb.entity.OrderPayEntity
import com.telsaza.yqtb.entity.OrderStatusEntity
import com.telsaza.yqtb.entity.RechargePriceEntity
import com.telsaza.yqtb.entity.SportDataEntity
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.plan.entity.PlanRecordEntity
import com.telsaza.yqtb.stat.entity.DaySportEntity
import com.telsaza.yqtb.stat.entity.SportLineEntity
import com.telsaza.yqtb.stat.entity.StatisticsEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Without this, Kotlin would expose Map<String, Any> parameters to Java as Map<String, ? extends
 * Object>, and Retrofit rejects wildcard parameter types when it builds the service.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * These paths are const so they can serve as annotation arguments below.
     */
    companion object {
        const val APP_INIT_URL = "/api/launch"
        const val USER_EVENT_URL = "/api/user/event"
    }

    /**
     * When the caller leaves out the user agent, the query carries the fixed text Android Device.
     */
    @GET(APP_INIT_URL)
    suspend fun appConfig(
        @Query("oaid") oaId: String,
        @Query("imei") imei: String,
        @Query("ua") userAgent: String = "Android Device"
    ): ApiResponse<AppInitConfig>

    @GET("/api/user")
    suspend fun getUserInfo(): ApiResponse<UserInfoEntity>

    @POST("/api/user/login")
    suspend fun login(@Body requestMap: Map<String, Any>): ApiResponse<LogoutEntity>

    @POST("/api/user/logout")
    suspend fun logout(): ApiResponse<LogoutEntity>

    /** Closes the account of the token sent, with all its data. */
    @POST("/api/user/close")
    suspend fun closeAccount(): ApiResponse<Any>

    /**
     * Shares its path with getUserInfo; only the HTTP method, PUT here, tells the two apart.
     */
    @PUT("/api/user")
    suspend fun userEdit(@Body requestMap: Map<String, Any>): ApiResponse<UserInfoEntity>

    @POST("/api/sms/send")
    suspend fun sendSms(@Body requestMap: Map<String, Any>): ApiResponse<Any>

    @POST(USER_EVENT_URL)
    suspend fun userBehavior(@Body requestMap: Map<String, Any>): ApiResponse<Any>

    /**
     * The caller builds the whole part, including its form field name and file name; the reply's
     * data is a String.
     */
    @Multipart
    @POST("/api/upload")
    suspend fun fileUpload(@Part file: MultipartBody.Part): ApiResponse<String>

    @GET("/api/activity")
    suspend fun getActivityList(): ApiResponse<List<ActivityEntity>>

    @GET("/api/activity/children")
    suspend fun getActivityChildList(@Query("activityId") id: Int): ApiResponse<List<ActivityEntity>>

    @GET("/api/video")
    suspend fun getCourseDetail(@Query("videoId") courseId: Int, @Query("date") date: String): ApiResponse<VideoEntity>

    @GET("/api/video/url")
    suspend fun getPlayVideoUrl(@Query("videoId") videoId: Int): ApiResponse<String>

    @GET("/api/exercise")
    suspend fun getExerciseList(): ApiResponse<List<ExerciseEntity>>

    /**
     * Pages default to ten items; the reply wraps a total count and that page's items in
     * BaseListData.
     */
    @GET("/api/qqlove/course/level")
    suspend fun getCourseListByExerciseType(
        @Query("gradeId") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): ApiResponse<BaseListData<CourseItemEntity>>

    @GET("/api/statics/data")
    suspend fun getSportLineData(@Query("dataType") queryType: Int): ApiResponse<SportLineEntity>

    @GET("/api/record/logs")
    suspend fun getSportRecordList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10
    ): ApiResponse<BaseListData<CourseItemEntity>>

    /**
     * Both dates are plain strings, so their format is left to the caller and the server.
     */
    @GET("/api/statics/daylog")
    suspend fun getSportWeekInfo(@Query("startDate") startDate: String, @Query("endDate") endDate: String): ApiResponse<List<DaySportEntity>>

    @GET("/api/statics/today")
    suspend fun getTodaySportData(@Query("queryDate") queryDate: String = ""): ApiResponse<SportDataEntity>

    @GET("/api/goods")
    suspend fun getVipRechargeList(): ApiResponse<List<RechargePriceEntity>>

    @POST("/api/order")
    suspend fun getVipOrder(@Body requestMap: Map<String, Any>): ApiResponse<OrderPayEntity>

    @GET("/api/order/status")
    suspend fun searchOrder(@Query("orderId") orderId: Int): ApiResponse<OrderStatusEntity>

    @POST("/api/match")
    suspend fun matchOceanBytedance(@Body requestMap: Map<String, Any>): ApiResponse<Any>

    /**
     * Returns ApiResponse<Any> because nothing in the reply's data is typed; callers can still
     * check its code.
     */
    @POST("/api/record")
    suspend fun postCourseLog(@Body requestMap: Map<String, Any>): ApiResponse<Any>

    @GET("/api/plan/course")
    suspend fun getPlanCourseList(@Query("planId") planId:Int): ApiResponse<List<PlanCourse>>

    /**
     * Reads the record for one day from the same path that updateRecord posts to.
     */
    @GET("/api/qqlove/record")
    suspend fun getRecordByDay(@Query("day")day:String): ApiResponse<PlanRecordEntity>

    @GET("/api/qqlove/record/list")
    suspend fun getRecordRange(@Query("startDate")startDate:String, @Query("endDate")endDate:String): ApiResponse<List<PlanRecordEntity>>

    /**
     * Rows come back as untyped maps, so callers look up their keys by name.
     */
    @GET("/api/qqlove/record/field")
    suspend fun getSingleRecord(@Query("field") field:String): ApiResponse<List<Map<String, Any>>>

    @GET("/api/qqlove/statistics/lately")
    suspend fun getLastSportRecord(): ApiResponse<CourseItemEntity>

    @GET("/api/qqlove/record/statistic")
    suspend fun getStatisticsRecord(): ApiResponse<StatisticsEntity>

    @GET("/api/qqlove/course/more")
    suspend fun getRecommendVideo(): ApiResponse<BaseListData<CourseItemEntity>>

    @GET("/api/activity/video")
    suspend fun getActivityVideoList(@Query("subActivityId") subActivityId: Int): ApiResponse<List<VideoEntity>>

    @GET("/api/plan")
    suspend fun getHomePlanList(): ApiResponse<List<HomePlanEntity>>

    /**
     * The day goes in the query string and the changed fields in the body.
     */
    @POST("/api/qqlove/record")
    suspend fun updateRecord(
        @Query("day")day:String,
        @Body requestMap: Map<String, Any>
    ): ApiResponse<Any>
}
