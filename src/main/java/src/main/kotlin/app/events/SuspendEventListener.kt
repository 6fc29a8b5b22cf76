package app.events

import api.ApiError
import api.ApiErrorResult
import api.ApiResult

/**
 * Same three stages as EventListener, but each callback may suspend.
 */
abstract class SuspendEventListener<T> : EventHandler {
    abstract suspend fun onStarted(errorResult: ApiErrorResult<T>)
    abstract suspend fun onUpdated(apiError: ApiError<T>)
    abstract suspend fun onFinished(success: ApiResult.Success<T>)
}
