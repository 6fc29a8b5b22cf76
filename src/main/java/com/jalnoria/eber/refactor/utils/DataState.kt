/*
 * Models a request result as success with data, one of three error forms, or loading, and routes
 * each value to a DataStateHandler. The LiveData extensions observe with the given lifecycle owner
 * and return the handler to the caller. The single-value form runs the setup block before
 * handling, so its callbacks exist when the value arrives.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

sealed class DataState<out R> {
    data class Success<out T>(val data: T) : DataState<T>()
    data class Error(val exception: Throwable) : DataState<Nothing>()

    data class ErrorCode(val code: String) : DataState<Nothing>()
    data class OtherError(val error: String) : DataState<Nothing>()
    object Loading : DataState<Nothing>()
}

fun <T> LiveData<DataState<T>>.handle(context: Context, owner: LifecycleOwner): DataStateHandler<T> {
    val dataStateHandler = DataStateHandler<T>(context)
    observe(owner) { value -> dataStateHandler.handle(value) }
    return dataStateHandler
}

fun <T> LiveData<DataState<T>>.handle(activity: AppCompatActivity): DataStateHandler<T> =
    handle(activity, activity)


/**
 * viewLifecycleOwner throws when the fragment has no view, so this must be called only while its
 * view exists.
 */
fun <T> LiveData<DataState<T>>.handle(fragment: Fragment): DataStateHandler<T> =
    handle(fragment.requireContext(), fragment.viewLifecycleOwner)


fun <T> DataState<T>.handle(context: Context, setup: DataStateHandler<T>.() -> Unit): DataStateHandler<T> {
    val dsh = DataStateHandler<T>(context)
    setup(dsh)
    dsh.handle(this)
    return dsh
}
