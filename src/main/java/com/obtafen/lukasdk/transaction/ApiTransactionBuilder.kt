/*
 * Turns a LiveData of ApiResponse into a LiveData of a caller-chosen output. Handlers are
 * registered through the infix onSuccess and onError, and chain() builds the result. Each emitted
 * response goes to onSuccess when it carries successful data. Otherwise onError receives a
 * LukaHttpException built from the parsed ApiErrorResponse, the exception thrown while parsing it,
 * or the stored failure exception.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LiveData

import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.http.ApiErrorResponse
import com.obtafen.lukasdk.http.ApiResponse
import com.obtafen.lukasdk.lifecycle.Next
import com.obtafen.lukasdk.lifecycle.then

class ApiTransactionBuilder<Type : Any, Output : Any>(
    private val response: LiveData<ApiResponse<Type>>
) {
    protected var onSuccess: ((Type) -> Output?)? = null
    protected var onError: ((Throwable) -> Output?)? = null

    /**
     * A missing handler or a null handler result emits nothing. A response in none of the three
     * states also yields null.
     */
    private fun onExecute(response: ApiResponse<Type>): Output? = when {
        response.isSuccessful -> onSuccess?.invoke(response.data()!!)
        response.hasError() -> try {
            val value = response.error(ApiErrorResponse::class)

            onError?.invoke(LukaHttpException(value))
        } catch (error: Exception) {
            onError?.invoke(error)
        }
        response.hasFailed() -> onError?.invoke(response.exception()!!)
        else -> null
    }

    fun chain(): LiveData<Output> = response.then { apiResponse: ApiResponse<Type>, next: Next<Output> ->
        // Only the first result is kept for the chain
        if (next.value() == null) {
            onExecute(apiResponse)?.let { next.value(it) }
        }
    }

    infix fun onError(action: (Throwable) -> Output): ApiTransactionBuilder<Type, Output> {
        onError = action

        return this
    }

    infix fun onSuccess(action: (Type) -> Output): ApiTransactionBuilder<Type, Output> {
        onSuccess = action

        return this
    }
}
