/*
 * Models an operation's state: loading, success with non-null data, a plain error message, or an
 * API error code with a message.
 */
package com.jalnoria.eber.refactor.utils

sealed class ResultHandler<out T> {
    data class Success<out T:Any>(val data: T): ResultHandler<T>()
    data class Error(val msg:String): ResultHandler<Nothing>()
    data class ApiError(val errorCode:Int, val msg:String): ResultHandler<Nothing>()
    object Loading: ResultHandler<Nothing>()
}
