// Stand-in for JetpackMvvm's ResultState (library not served), written from its callers.
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

/**
 * The outcome of request(block, resultState): Success with the reply's data, or Error.
 */
sealed class ResultState<out T> {
    class Success<out T>(val data: T) : ResultState<T>()
    class Error(val error: AppException) : ResultState<Nothing>()

    companion object {
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }
}
