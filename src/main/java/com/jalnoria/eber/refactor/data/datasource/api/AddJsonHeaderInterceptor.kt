/*
 * Logs each outgoing request and gives it a JSON Content-Type header when it has none.
 */
package com.jalnoria.eber.refactor.data.datasource.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class AddJsonHeaderInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        Log.i("AddJsonHeader", originalRequest.method + " " + originalRequest.url)
        // An existing Content-Type is kept, so a request that sets its own type is sent unchanged.
        val request = if (originalRequest.header("Content-Type") == null) {
            originalRequest.newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .build()
        } else {
            originalRequest
        }
        return chain.proceed(request)
    }
}
