/*
 * Exposes the Api and Auth Retrofit services through the parent's soft-reference cache.
 */
package com.obtafen.lukasdk.http

import com.obtafen.lukasdk.services.auth.Auth
import com.obtafen.lukasdk.services.luka.Api

import retrofit2.Retrofit

internal class LukaServiceProvider(retrofit: Retrofit) : HttpServiceProvider(retrofit) {

    fun api(): Api {
        return getService(Api::class)
    }

    fun auth(): Auth {
        return getService(Auth::class)
    }
}
