/*
 * Callback receiving response headers; it returns nothing to alter them.
 */
package com.obtafen.lukasdk.http

import okhttp3.Headers

interface HeadersInterceptor {
    fun onIntercept(headers: Headers)
}
