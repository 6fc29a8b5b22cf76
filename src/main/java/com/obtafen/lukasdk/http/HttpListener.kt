/*
 * Callback receiving the raw Retrofit Response typed to the body type.
 */
package com.obtafen.lukasdk.http

import retrofit2.Response

interface HttpListener<T> {
    fun onResponse(response: Response<T>)
}
