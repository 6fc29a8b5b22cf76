package com.jalnoria.eber.refactor.utils

import android.location.Location
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import retrofit2.Response

/**
 * Runs [apiCall] (answering T) and hands a success to [onSuccess], which emits what it needs
 * into this collector of R. An HTTP error
 * emits ErrorCode with the status code as text (401 gives "401"); a failure before any answer
 * emits Error with its exception.
 */
suspend fun <T, R> FlowCollector<DataState<R>>.runRemoteApiCall(
    onSuccess: suspend (ApiResult.ApiResultSuccess<T>) -> Unit,
    apiCall: suspend () -> ApiResult<T>,
) {
    when (val result = apiCall()) {
        is ApiResult.ApiResultSuccess -> onSuccess(result)
        is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
        is ApiError -> emit(DataState.Error(result.exception))
    }
}

/**
 * As above, for a caller that reads an HTTP error answer itself: [onError] gets it in place of the
 * ErrorCode emit; a failure before any answer emits Error into [flow].
 */
suspend fun <T, R> runRemoteApiCall(
    flow: FlowCollector<DataState<R>>,
    onSuccess: suspend (ApiResult.ApiResultSuccess<T>) -> Unit,
    onError: suspend (ApiErrorResult<T>) -> Unit,
    call: suspend () -> ApiResult<T>,
) {
    when (val result = call()) {
        is ApiResult.ApiResultSuccess -> onSuccess(result)
        is ApiErrorResult -> onError(result)
        is ApiError -> flow.emit(DataState.Error(result.exception))
    }
}

/**
 * Runs a plain Retrofit call. A successful answer with a body gives Success; any other answer
 * gives ApiError with the HTTP code and message; an exception gives Error with its message.
 */
suspend fun <T : Any> runApiCall(call: suspend () -> Response<T>): ResultHandler<T> =
    try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            ResultHandler.Success(body)
        } else {
            ResultHandler.ApiError(response.code(), response.message())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultHandler.Error(e.message ?: e.toString())
    }

/**
 * Collects the flow and runs [onSuccess] for each Success and [onError] for each error (the code
 * is null for a failure that had no answer). Loading is skipped.
 */
suspend fun <T> Flow<ResultHandler<T>>.collectAndRun(
    onError: suspend (code: Int?, msg: String) -> Unit,
    onSuccess: suspend (T) -> Unit,
) {
    collect { result ->
        when (result) {
            is ResultHandler.Success -> onSuccess(result.data)
            is ResultHandler.ApiError -> onError(result.errorCode, result.msg)
            is ResultHandler.Error -> onError(null, result.msg)
            ResultHandler.Loading -> Unit
        }
    }
}

/** A Google Maps link that opens this position, e.g. "https://maps.google.com/?q=10.5,-66.9". */
fun Location.toGoogleMapsUrl(): String = "https://maps.google.com/?q=$latitude,$longitude"
