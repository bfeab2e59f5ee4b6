// Stand-in for JetpackMvvm's request extensions (library not served), written from their callers.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Runs block on an IO thread. A reply whose isSucces() is true hands its data to success; a
 * refused reply, a failed call or a failure inside success reaches error as an AppException. Both
 * callbacks run on the main thread. With isShowDialog the view model's loadingChange carries
 * loadingMessage until the reply is in.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.value = loadingMessage
    val failure = try {
        val response = withContext(Dispatchers.IO) { block() }
        if (isShowDialog) loadingChange.value = null
        if (response.isSucces()) {
            success(response.getResponseData())
            null
        } else {
            AppException(response.getResponseCode(), response.getResponseMsg())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isShowDialog) loadingChange.value = null
        AppException(AppException.ERROR_CALL, if (e is IOException) "网络连接失败，请稍后重试" else "请求失败", e)
    }
    failure?.let(error)
}

/**
 * The same request with its outcome posted to resultState as ResultState.Success or Error.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>
): Job = request(block, { resultState.value = ResultState.Success(it) }, {
    resultState.value = ResultState.onAppError(it)
})
