package com.obtafen.lukasdk.http.helpers

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.http.HttpListener
import com.obtafen.lukasdk.utils.TaskHandler
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import retrofit2.Response

/**
 * Used to constantly perform failed requests, and will wait for [interval]
 * amount of time before relaunching the request after a failed response
 */
internal class RequestRetryHelper<T>(
    request: ApiRequest<T>, amount: Long, unit: TimeUnit
) : HttpListener<T> {
    /**
     * Held softly so retries never keep the request alive; a collected request stops the retry
     * loop.
     */
    val requestWrapper = SoftReference(request)
    val interval = unit.toMillis(amount)

    val taskHandler = TaskHandler {
        requestWrapper.get()?.let { run(it) }
    }

    private fun run(request: ApiRequest<T>) {
        request.launchIfFailed()
    }

    override fun onResponse(response: Response<T>) {
        if (!response.isSuccessful) {
            // Each failed response schedules one relaunch attempt after the interval.
            taskHandler.postDelayed(interval)
        }
    }
}
