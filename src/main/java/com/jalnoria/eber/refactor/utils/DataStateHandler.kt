/*
 * Routes each DataState to a replaceable callback, so a caller assigns only the handlers it needs
 * and passes every emitted state to handle. The defaults show errors through AppUtils and log any
 * failure.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import app.util.AppUtils
import app.util.LogUtil

class DataStateHandler<T>(private val context: Context) {
    var onSuccess: (T) -> Unit = {}
    /**
     * The code string is parsed with toInt, so a non-numeric code throws and is logged instead of
     * shown.
     */
    var onErrorCode: (String) -> Unit = {
        try {
            AppUtils.showErrorCode(it.toInt(), context)
        } catch (e: Exception) {
            LogUtil.logThrowable(this::class.java.name, e)
        }
    }
    var onError: (String) -> Unit = {
        try {
            AppUtils.showError(it, context)
        } catch (e: Exception) {
            LogUtil.logThrowable(this::class.java.name, e)
        }
    }
    var onException: (Throwable) -> Unit = { LogUtil.logThrowable(this::class.java.name, it) }
    var onLoading: (Boolean) -> Unit = { }

    fun handle(state: DataState<T>) {
        // This runs before the branch, so onLoading(false) comes before every result callback.
        onLoading(state == DataState.Loading)
        when (state) {
            is DataState.Success<T> -> {
                onSuccess(state.data)
            }
            is DataState.ErrorCode -> {
                onErrorCode(state.code)
            }
            is DataState.OtherError -> {
                onError(state.error)
            }
            is DataState.Error -> {
                onException(state.exception)
            }
            DataState.Loading -> Unit
        }
    }
}
