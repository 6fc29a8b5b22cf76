package network

import retrofit2.Response

/**
 * Outcome of a Retrofit call made through the result call adapter: a success with its body, an
 * HTTP error answer ([ApiErrorResult]) or a failure before any answer ([ApiError]).
 */
sealed class ApiResult<out T> {

    /** A 2xx answer; [data] is its parsed body. */
    class ApiResultSuccess<T>(val response: Response<T>) : ApiResult<T>() {
        @Suppress("UNCHECKED_CAST")
        val data: T
            get() = response.body() as T
    }

    companion object {
        /** Hands the built result on as the call's value. */
        @JvmStatic
        fun <T> toResult(result: ApiResult<T>): ApiResult<T> = result

        /** A network or conversion failure, reported as [ApiError]. */
        @JvmStatic
        fun fromThrowable(throwable: Throwable): ApiResult<Nothing> = ApiError(throwable)
    }
}

/** An answer outside the success codes; [error] is the raw HTTP answer (its code, headers). */
class ApiErrorResult<T>(val response: Response<T>) : ApiResult<T>() {
    val error: okhttp3.Response
        get() = response.raw()

    /** The error answer's body, as the server sent it. */
    val body: okhttp3.ResponseBody?
        get() = response.errorBody()
}

/** The call failed before an answer could be read (no connection, bad body ...). */
class ApiError(val exception: Throwable) : ApiResult<Nothing>() {
    val cause: Throwable
        get() = exception
}

/** The body of a success, null for any error. */
val <T> ApiResult<T>.dataOrNull: T?
    get() = (this as? ApiResult.ApiResultSuccess<T>)?.data

/** The body of a success, null for any error. */
fun <T> ApiResult<T>.unwrap(): T? = dataOrNull
