/*
 * Adapts a Retrofit call of one body type into a call of another. execute, enqueue and clone are
 * final and route to the abstract converted methods. cancel, request, the executed and canceled
 * state, and timeout all act on or read the wrapped proxy.
 */
package app.network.call

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class DelegatingCall<TIn, TOut>(
    protected val proxy: Call<TIn>,
) : Call<TOut> {

    /**
     * Subclasses build the copy that clone returns.
     */
    abstract fun createClone(): Call<TOut>

    abstract fun enqueueConverted(callback: Callback<TOut>)

    abstract fun executeConverted(): Response<TOut>

    final override fun execute(): Response<TOut> {
        return executeConverted()
    }

    override fun cancel() {
        proxy.cancel()
    }

    final override fun clone(): Call<TOut> {
        return createClone()
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    final override fun enqueue(callback: Callback<TOut>) {
        enqueueConverted(callback)
    }
}
