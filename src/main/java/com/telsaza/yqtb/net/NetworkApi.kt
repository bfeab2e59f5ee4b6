package com.telsaza.yqtb.net

import com.telsaza.yqtb.util.UserInfoManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's server client. service is built on first use against HostManager.getHost(); every
 * call carries the saved token in the "token" header when there is one. CHANNEL and DEVICE_ID are
 * set at start-up.
 */
object NetworkApi {
    var CHANNEL: String = ""
    var DEVICE_ID: String? = null

    val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = UserInfoManager.getToken()
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("token", token)
                chain.proceed(request.build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(HostManager.getHost())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
