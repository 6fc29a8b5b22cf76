package com.obtafen.lukasdk.http

import okhttp3.Headers
import kotlin.reflect.KClass

/** Interface representing a response from the server Api */
interface ApiResponse<T> {

    /** HTTP Code of the current response */
    fun code(): Int

    /** List of headers from the current response */
    fun headers(): Headers?

    /** You can obtain the data from the server if any comes */
    fun data(): T?

    /** You can obtain the raised exception during the request if it failed */
    fun exception(): Throwable?

    /** An API error response should always fit a class */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <R: ApiErrorResponse> error(errorClass: KClass<R>): R

    /** Whether the request was successful */
    val isSuccessful: Boolean

    /** Whether the current request returned an error */
    fun hasError(): Boolean

    /** Whether the current request encountered a failure at execution */
    fun hasFailed(): Boolean

    /** Returns true if a response came from a cache call */
    val isCacheResponse: Boolean

    /** Returns the timestamp of when this response was updated */
    val updateTime: Long
}
