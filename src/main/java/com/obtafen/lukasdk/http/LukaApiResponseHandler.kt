/*
 * Retrofit callback that turns one call's outcome into successive response states posted to a
 * MutableLiveData. Each change builds a new wrapper through newResponse(), which carries over the
 * previous data, so observers receive a new object per state. execute() either enqueues the call
 * after posting a loading state or runs it on the calling thread. Both paths end in onResponse or
 * onFailure, which notify the HTTP and header listeners or retry, then post the final state.
 */
package com.obtafen.lukasdk.http

import androidx.lifecycle.MutableLiveData

import com.obtafen.lukasdk.utils.Logger

import okhttp3.Headers

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LukaApiResponseHandler<T>(private val delegated: MutableLiveData<ApiResponse<T>>,
                                         private val interceptor: (T) -> T,
                                         private val listener: (T) -> Unit,
                                         private val httpListener: (Response<T>) -> Unit,
                                         private val headersListener: (Headers) -> Unit) : Callback<T> {

    @Volatile private var mWrapper: LukaApiResponseWrapper<T>? = null
    private val attemptsCount = AtomicInteger(0)

    /**
     * copy() keeps only the data and its timestamp, and the new wrapper becomes mWrapper, so
     * finishLoad(), replaceData() and response() all see the latest state.
     */
    private fun newResponse(): LukaApiResponseWrapper<T> {
        return (mWrapper?.copy() ?: LukaApiResponseWrapper())
                .also { mWrapper = it }
    }

    private fun onResponse(response: Response<T>) {
        httpListener(response)
        headersListener(response.headers())
    }

    fun execute(call: Call<T>, async: Boolean) {
        if (async) {
            attemptsCount.set(0)

            synchronized(this) {
                delegated.postValue(newResponse().setLoading())
            }

            call.enqueue(this)
        } else {
            // This path runs on the calling thread and posts no loading state; its results still
            // go out through postValue.
            try {
                val response = call.execute()
                onResponse(call, response)
            } catch (e: IOException) {
                onFailure(call, e)
            }
        }
    }

    fun finishLoad() {
        synchronized(this) {
            if (mWrapper != null && mWrapper!!.isLoading()) {
                // setValue delivers at once rather than queueing like postValue, so this must run
                // on the main thread as LiveData requires.
                delegated.value = newResponse().setNotLoading()
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        log.error(t, "Request Failed")

        // With MAX_ATTEMPTS at 1, the first failure makes the count 1, and 1 < 1 is false, so the
        // error is posted without a retry.
        if (attemptsCount.incrementAndGet() < MAX_ATTEMPTS) {
            call.clone().enqueue(this)
        } else {
            synchronized(this) {
                delegated.postValue(newResponse().setError(t))
            }
        }
    }

    /**
     * Retrofit also calls this for non-2xx responses; only transport failures reach onFailure.
     */
    override fun onResponse(call: Call<T>?, response: Response<T>) {
        onResponse(response)

        synchronized(this) {
            delegated.postValue(newResponse().setResponse(response, interceptor, listener))
        }
    }

    fun replaceData(data: T) {
        synchronized(this) {
            mWrapper?.let {
                if (it.isSuccessful)
                    // This updates the current wrapper in place instead of building a new one, and
                    // only after a successful response; otherwise the data is dropped.
                    delegated.postValue(it.setData(data, interceptor, listener))
            }
        }
    }

    /**
     * Null until the first state has been built.
     */
    fun response(): ApiResponse<T>? {
        return mWrapper
    }

    companion object {
        private const val MAX_ATTEMPTS = 1
        private val log = Logger.getLogger(LukaApiResponseHandler::class)
    }

}
