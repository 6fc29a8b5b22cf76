/*
 * OkHttp interceptor that asks for JSON on every request passing through the chain.
 */
package com.obtafen.lukasdk.http

import okhttp3.Interceptor
import okhttp3.Response

internal class LukaHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()

        // addHeader appends, so any Accept header already present stays alongside this one.
        original = original.newBuilder()
                .addHeader("Accept", "application/json")
                .build()

        return chain.proceed(original)
    }

}
