// Stand-in for JetpackMvvm's AppException (library not served), written from its callers.
package me.hgj.jetpackmvvm.network

/**
 * What the error callback of request() gets: the server's code and message for a refused reply,
 * or ERROR_CALL and the cause for a call that failed or a success callback that threw.
 */
class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause) {
    companion object {
        const val ERROR_CALL = -1
    }
}
