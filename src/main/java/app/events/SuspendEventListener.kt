/*
 * Suspending counterpart of the event listener: the same three callbacks, each of which must be
 * called from a coroutine.
 */
package app.events

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

abstract class SuspendEventListener<T> : EventHandler {
    abstract suspend fun onStarted(errorResult: ApiErrorResult<T>)
    abstract suspend fun onUpdated(apiError: ApiError)
    abstract suspend fun onFinished(success: ApiResult.ApiResultSuccess<T>)
}
