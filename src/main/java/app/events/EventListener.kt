/*
 * Declares an abstract listener with three callbacks, each carrying a typed API error or success
 * result.
 */
package app.events

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

abstract class EventListener<T> : EventHandler {
    abstract fun onStarted(errorResult: ApiErrorResult<T>)
    abstract fun onUpdated(apiError: ApiError)
    abstract fun onFinished(success: ApiResult.ApiResultSuccess<T>)
}
