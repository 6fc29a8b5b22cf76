/*
 * Adapts Retrofit service methods whose return type is ApiRequest or a subclass, walking up the
 * superclass chain to find ApiRequest's type argument and passing it with the declared raw type to
 * LukaCallAdapter; other return types get null so Retrofit tries its next factory.
 */
package com.obtafen.lukasdk.http

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Class doing the conversion between ApiRequest and its delegated Retrofit call */
class ApiResponseFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (ApiRequest::class.java.isAssignableFrom(getRawType(returnType))) {
            var typeReference: Type = returnType
            var cls: Class<*> = getRawType(typeReference)
            while (ApiRequest::class.java != cls) {
                typeReference = cls.genericSuperclass!!
                cls = getRawType(typeReference)
            }
            if (typeReference is ParameterizedType) {
                val responseType = getParameterUpperBound(0, typeReference)
                return LukaCallAdapter<Any>(responseType, getRawType(returnType))
            }
            // A raw ApiRequest without a type argument falls back to Any.
            return LukaCallAdapter<Any>(Any::class.java, getRawType(returnType))
        } else {
            return null
        }
    }
}
