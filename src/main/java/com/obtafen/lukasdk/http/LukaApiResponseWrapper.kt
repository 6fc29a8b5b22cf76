/*
 * Holds one state of an API request in atomic and volatile fields so it can be read from any
 * thread: loading flag, data, raw Retrofit response, transport error and error body text. The
 * handler builds a new instance per state with copy(), which carries only the data and its
 * timestamp, then applies one of the setters. Success, HTTP error and transport failure are told
 * apart by whether an error is stored and whether the stored response succeeded. error() parses
 * the saved error body on demand and caches the typed result.
 */
package com.obtafen.lukasdk.http

import android.os.SystemClock

import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.utils.Logger
import com.obtafen.lukasdk.utils.Threads

import com.google.gson.JsonParseException

import okhttp3.Headers

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KClass

import retrofit2.Response

internal class LukaApiResponseWrapper<T> : ApiResponse<T> {

    @Volatile private var mCachedError: Any? = null

    private val mLoading = AtomicBoolean(false)
    private val mData = AtomicReference<T>()
    private val mResponse = AtomicReference<Response<T>>()
    private val mError = AtomicReference<Throwable>()
    private val mErrorBody = AtomicReference<String>()

    /**
     * Elapsed-realtime of the last successful response, 0 when there was none; the update time
     * starts at creation and falls back to this value on failure.
     */
    @Volatile private var mDataUpTime: Long
    @Volatile private var mUpdateTime: Long


    constructor() : super() {
        mDataUpTime = 0L
        mUpdateTime = SystemClock.elapsedRealtime()
    }

    /**
     * Used by copy() so a new state keeps the age of the data it carries.
     */
    constructor(dataUpTime: Long) {
        mDataUpTime = dataUpTime
        mUpdateTime = SystemClock.elapsedRealtime()
    }

    fun isLoading(): Boolean {
        return mLoading.get()
    }

    fun setLoading(): LukaApiResponseWrapper<T> {
        mLoading.set(true)
        return this
    }

    fun setNotLoading(): LukaApiResponseWrapper<T> {
        mLoading.set(false)
        return this
    }

    fun setData(data: T,
                interceptor: (T) -> T,
                listener: (T) -> Unit): LukaApiResponseWrapper<T> {

        // Unlike setResponse, an exception from the interceptor here is not caught and reaches the
        // caller.
        val intercepted = interceptor(data)

        mData.set(intercepted)

        Threads.post {
            listener(intercepted)
        }

        return this
    }

    fun setError(e: Throwable): LukaApiResponseWrapper<T> {
        mLoading.set(false)
        mError.set(e)
        // A failure does not count as fresh data: if data arrived at 1000 ms and the failure at
        // 5000 ms, updateTime still reports 1000.
        mUpdateTime = mDataUpTime

        return this
    }

    fun setResponse(response: Response<T>,
                    interceptor: (T) -> T,
                    listener: (T) -> Unit): LukaApiResponseWrapper<T> {

        mLoading.set(false)

        mResponse.set(response)
        // Clearing the error makes hasFailed() false, so isSuccessful and hasError follow the
        // response alone.
        mError.set(null)

        if (response.isSuccessful) {
            var body = response.body()

            if (body != null) {
                try {
                    // If the interceptor throws, the raw body is kept and still stored.
                    body = interceptor(body)
                } catch (throwable: Throwable) {
                    log.error(throwable, "Error intercepting request: %s", this)
                }
            }

            mData.set(body)

            // Both timestamps take the same current reading.
            mUpdateTime =
                    SystemClock.elapsedRealtime()
                            .also { mDataUpTime = it }

            // A successful response with an empty body stores null data and notifies no listener.
            if (body != null) {
                Threads.post {
                    listener(body)
                }
            }
        } else {
            mUpdateTime = mDataUpTime

            try {
                if (response.errorBody() == null) {
                    log.warn(
                            "Request failed %d: unknown",
                            response.code())
                } else {
                    // An OkHttp body can be read only once, so its text is kept here for error()
                    // and toString().
                    mErrorBody.set(response.errorBody()!!.string())
                    log.warn(
                            "Request failed %d: %s",
                            response.code(),
                            mErrorBody.get() ?: "null")
                }
            } catch (ignore: IOException) { }

        }

        return this

    }

    override val updateTime: Long
        get() = mUpdateTime

    /**
     * False before any response exists.
     */
    override val isSuccessful: Boolean
        get() = !hasFailed() && mResponse.get()?.isSuccessful ?: false

    /**
     * Only reached when isSuccessful holds, so a response is stored; true when OkHttp answered
     * from its cache, including a conditional cache hit.
     */
    override val isCacheResponse: Boolean
        get() = isSuccessful && mResponse.get().raw().cacheResponse != null

    override fun data(): T? {
        return mData.get()
    }

    override fun headers(): Headers? {
        val response = mResponse.get() ?: return null
        return response.headers()
    }

    /**
     * True for non-2xx responses, and also when neither a response nor an error is stored, such as
     * a loading state.
     */
    override fun hasError(): Boolean {
        return !hasFailed() && mResponse.get()?.isSuccessful != true
    }

    override fun hasFailed(): Boolean {
        return mError.get() != null
    }

    override fun exception(): Throwable {
        return mError.get()
    }

    /**
     * -1 for a transport failure or when no response exists yet; otherwise the HTTP status,
     * including error codes.
     */
    override fun code(): Int {
        val err = mError.get()
        val response = mResponse.get()

        if (err != null || response == null) {
            return -1
        }

        return response.code()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ApiErrorResponse> error(clazz: KClass<R>): R {
        // One parsed payload is cached; asking for an unrelated class parses again and replaces
        // it.
        if (mCachedError != null && clazz.isInstance(mCachedError)) {
            return clazz.java.cast(mCachedError)
        }

        // The base class skips typed parsing and always goes through the generic map path below.
        if (clazz != ApiErrorResponse::class && mErrorBody.get() != null) {
            try {
                return (Luka.api().mGson
                        .fromJson(mErrorBody.get(), clazz.java) as R)
                        .also { mCachedError = it }
            } catch (e: Throwable) {
                log.error(e, "Unable to parse error as: %s. %s", clazz, mErrorBody.get() ?: "null")
            }
        }

        // No error body (a transport failure, an empty body) or one that is no JSON object gives
        // an empty payload.
        val errBody = try {
            Luka.api().mGson
                    .fromJson(mErrorBody.get(), MutableMap::class.java) as Map<String, Any>?
        } catch (e: JsonParseException) {
            null
        }

        // R needs a no-argument constructor reachable by reflection. The result of this path is
        // not cached.
        return (clazz.java.newInstance() as R)
                .apply {
                    initialize(code(), errBody ?: HashMap())
                }
    }

    private fun content(): Any? {
        return when {
            // Loading is checked first because a loading wrapper has no response and would
            // otherwise match hasError().
            isLoading() -> "Loading: true"
            isSuccessful -> data()
            // No response yet, as in the one finishLoad() posts, gives null.
            hasError() -> mResponse.get()?.errorBody()
            else -> exception().message
        }
    }

    override fun toString(): String {
        return String.format("code: %s, data: %s", code(), content())
    }

    fun copy(): LukaApiResponseWrapper<T> {
        // The response, error, error body, loading flag and cached error all start empty in the
        // copy.
        return LukaApiResponseWrapper<T>(mDataUpTime)
                .also {
                    it.mData.set(mData.get())
                }
    }

    companion object {
        private val log = Logger.getLogger(LukaApiResponseWrapper::class)
    }

}
