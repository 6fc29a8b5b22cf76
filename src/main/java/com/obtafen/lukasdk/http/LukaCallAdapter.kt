/*
 * Retrofit call adapter that wraps each Call in an instance of the given ApiRequest class, built
 * reflectively through its constructor that takes a single Call.
 */
package com.obtafen.lukasdk.http

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class LukaCallAdapter<T>(private val responseType: Type,
                                  private val rawType: Class<*>) : CallAdapter<T, ApiRequest<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<T>): ApiRequest<T> {

        try {
            // The constructor parameter must be declared exactly as Call. Any reflection failure,
            // or an exception thrown by the constructor, is rethrown as a RuntimeException.
            return rawType.getDeclaredConstructor(Call::class.java)
                    .newInstance(call) as ApiRequest<T>
        } catch (e: Throwable) {
            throw RuntimeException("Unable to instantiate $rawType", e)
        }

    }

    override fun responseType(): Type {
        return responseType
    }

}
