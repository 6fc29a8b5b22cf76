/*
 * Creates Retrofit service implementations on demand and caches one per interface class behind a
 * soft reference. The garbage collector may clear an idle one, and the next request then builds
 * and caches a new one.
 */
package com.obtafen.lukasdk.http

import com.obtafen.lukasdk.utils.Logger

import java.lang.ref.SoftReference
import java.util.HashMap

import kotlin.reflect.KClass

import retrofit2.Retrofit

internal open class HttpServiceProvider(private val retrofit: Retrofit) {

    private val services = HashMap<KClass<*>, SoftReference<*>>()

    @Suppress("UNCHECKED_CAST")
    open fun <T : Any> getService(clazz: KClass<T>): T {
        val reference = services[clazz]
        val cached = reference?.get()

        // A missing entry and a cleared reference both fall through to creating a new instance,
        // which replaces the stale entry.
        if (cached != null) {
            return cached as T
        }

        val service = retrofit.create(clazz.java)
        services[clazz] = SoftReference(service)

        log.debug("New Service: %s", clazz.simpleName ?: "Anonymous")

        return service
    }

    companion object {
        private val log = Logger.getLogger(HttpServiceProvider::class)
    }

}
