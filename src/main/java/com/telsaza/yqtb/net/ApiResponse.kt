/*
 * Adapts server replies to BaseResponse, passing code, message and data through; only code 0
 * counts as success.
 */
package com.telsaza.yqtb.net

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(
    var code: Int,
    var message: String,
    var data: T?
) : BaseResponse<T>() {

    override fun isSucces(): Boolean = code == 0

    override fun getResponseCode() = code

    override fun getResponseData() = data as T

    override fun getResponseMsg() = message

}
