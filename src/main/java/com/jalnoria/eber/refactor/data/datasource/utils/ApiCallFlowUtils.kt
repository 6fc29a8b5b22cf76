/*
 * Converts a completed ApiResult into DataState emissions on a flow collector.
 */
package com.jalnoria.eber.refactor.data.datasource.utils

import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.flow.FlowCollector

// Emits Loading, then the state matching the result, and hands the result back unchanged.
suspend fun <T> handle(apiResult: ApiResult<T>, collector: FlowCollector<DataState<T>>) : ApiResult<T> {
    // Loading is emitted first even though the result is already known, so collectors always see
    // Loading before the outcome.
    collector.emit(DataState.Loading)
    when (apiResult) {
        is ApiResult.ApiResultSuccess -> {
            collector.emit(DataState.Success(apiResult.data))
        }

        is ApiErrorResult -> {
            // Only the error's code is kept, turned into text, so a code of 7 is emitted as "7".
            collector.emit(DataState.ErrorCode("${apiResult.error.code}"))
        }

        is ApiError -> {
            collector.emit(DataState.Error(apiResult.exception))
        }
    }

    return apiResult

}
