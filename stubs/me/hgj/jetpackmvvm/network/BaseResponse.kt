// Stand-in for JetpackMvvm's response envelope (library not served), written from its callers.
package me.hgj.jetpackmvvm.network

/**
 * What request() reads of a server reply: isSucces decides between the success and error callbacks.
 */
abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
}
