/*
 * Builds two OkHttp clients with the same connect, read and write timeouts. Each client adds one
 * header to every request through an interceptor: a language code for the first client and an API
 * key for the Pelias client.
 */
package com.jalnoria.eber.refactor.data.di

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

import app.util.PreferenceHelper

class NetworkModule {

    /**
     * Values are in seconds; all three are applied with TimeUnit.SECONDS in both builders.
     */
    private val CONNECTION_TIMEOUT = 15L
    private val READ_TIMEOUT = 30L
    private val WRITE_TIMEOUT = 30L


    fun provideOkHttpClient(
        preferenceHelper: PreferenceHelper
    ): OkHttpClient {
        val client = OkHttpClient()
            .newBuilder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        // Every request carries the user's language code
        client.addInterceptor {
            // getLanguageCode() runs on each request, so a language change reaches the next call
            // without rebuilding the client.
            val request = it.request().newBuilder()
                .addHeader("lang", preferenceHelper.getLanguageCode())
                .build()
            it.proceed(request)
        }
        return client.build()
    }

    /**
     * Unlike provideOkHttpClient, requests from this client get no lang header.
     */
    fun provideOkHttpPeliasClient(preferenceHelper: PreferenceHelper): OkHttpClient {
        val client = OkHttpClient()
            .newBuilder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)

        return client
            .addInterceptor {
                val request = it.request().newBuilder()
                    .addHeader("x-api-key", preferenceHelper.getPeliasApiKey())
                    .build()
                it.proceed(request)
            }.build()
    }


}
