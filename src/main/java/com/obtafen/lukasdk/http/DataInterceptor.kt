/*
 * Chained transform for response data; each returns the value passed on.
 */
package com.obtafen.lukasdk.http

interface DataInterceptor<T> {
    fun onIntercept(data: T): T
}
