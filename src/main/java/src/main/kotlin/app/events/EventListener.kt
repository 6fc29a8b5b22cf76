package app.events

import api.ApiError
import api.ApiErrorResult
import api.ApiResult

/**
 * Blocking form of SuspendEventListener; each stage receives a different result type.
 */
abstract class EventListener<T> : EventHandler {
    abstract fun onStarted(errorResult: ApiErrorResult<T>)
    abstract fun onUpdated(apiError: ApiError<T>)
    abstract fun onFinished(success: ApiResult.Success<T>)
}
