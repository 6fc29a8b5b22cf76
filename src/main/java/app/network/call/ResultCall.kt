/*
 * Turns every outcome of a wrapped Retrofit call into an ApiResult delivered as a successful
 * Response, so callers read results instead of handling failure callbacks. Codes in
 * HttpStatus.successCodes() give ApiResultSuccess and other codes give ApiErrorResult. An
 * exception while building either one gives ApiError. Each result then passes through
 * ApiResult.toResult.
 */
package app.network.call

import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import app.network.result.HttpStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T>(proxy: Call<T>) : DelegatingCall<T, ApiResult<T>>(proxy) {

    /**
     * Clones the proxy so the copy can run on its own.
     */
    override fun createClone(): ResultCall<T> = ResultCall(this.proxy.clone())

    override fun enqueueConverted(callback: Callback<ApiResult<T>>) {
        proxy.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val apiResult: ApiResult<T> = try {
                    when (response.raw().code) {
                        in HttpStatus.successCodes() -> ApiResult.ApiResultSuccess(response)
                        else -> ApiErrorResult(response)
                    }
                } catch (e: Exception) {
                    ApiError(e)
                }

                // The callback receives this wrapper as its call, not the proxy.
                callback.onResponse(this@ResultCall, Response.success(ApiResult.toResult(apiResult)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Transport failures also arrive through onResponse, converted by
                // ApiResult.fromThrowable.
                val networkResponse = ApiResult.fromThrowable(t)
                callback.onResponse(this@ResultCall, Response.success(networkResponse))
            }
        })
    }

    override fun executeConverted(): Response<ApiResult<T>> {
        // Exceptions thrown by execute itself sit outside the try below and reach the caller.
        val response = proxy.execute()

        val apiResult: ApiResult<T> = try {
            when (response.raw().code) {
                in HttpStatus.successCodes() -> ApiResult.ApiResultSuccess(response)
                else -> ApiErrorResult(response)
            }
        } catch (e: Exception) {
            ApiError(e)
        }

        return Response.success(ApiResult.toResult(apiResult))
    }

}
