package com.obtafen.lukasdk.http.helpers

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.http.HttpListener
import com.obtafen.lukasdk.utils.TaskHandler
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import retrofit2.Response

/**
 * After each successful response, waits for [interval] amount of time and then
 * marks the request in [requestWrapper] as outdated if that much time has elapsed
 */
internal class RequestRefreshHelper<T>(
    request: ApiRequest<T>, amount: Long, unit: TimeUnit
) : HttpListener<T> {
    /**
     * Held softly so this helper never keeps the request alive; once it is collected, the delayed
     * task does nothing.
     */
    val requestWrapper = SoftReference(request)
    val interval = unit.toMillis(amount)

    val taskHandler = TaskHandler {
        requestWrapper.get()?.let { run(it) }
    }

    private fun run(request: ApiRequest<T>) {
        request.setOutdatedIfElapsedMillis(interval)
    }

    override fun onResponse(response: Response<T>) {
        if (response.isSuccessful) {
            // Only successful responses schedule the outdated check.
            taskHandler.postDelayed(interval)
        }
    }
}
