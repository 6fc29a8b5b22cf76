/*
 * Adds the logged-in user's id and token as user_id and token headers to each outgoing request.
 */
package com.jalnoria.eber.refactor.data.datasource.api

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import okhttp3.Interceptor
import okhttp3.Response

class AddSessionHeaderInterceptor(private val loggedUserDataSource: LoggedUserDataSource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Both values are read on every request, so a change to the stored user shows up without
        // rebuilding the client.
        val userId = loggedUserDataSource.userId
        val token = loggedUserDataSource.token

        val request = if (userId == null || token == null) {
            originalRequest
        } else {
            originalRequest.newBuilder()
                .addHeader("user_id", userId)
                .addHeader("token", token)
                .build()
        }
        return chain.proceed(request)
    }
}
