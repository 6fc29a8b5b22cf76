package com.obtafen.lukasdk.http

import eu.Headers

/**
 * Called with each response's headers, in the order the interceptors were added.
 */
interface HeadersInterceptor {
    fun onIntercept(headers: Headers)
}
