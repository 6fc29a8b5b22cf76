/*
 * Models a load as Loading, Progress or Success with data, or Error; out variance lets the objects
 * that carry no data fit any LukaState type.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle

sealed interface LukaState<out R> {
    object Loading : LukaState<Nothing>
    class Progress<out T>(val data: T) : LukaState<T>
    class Success<out T>(val data: T) : LukaState<T>
    object Error : LukaState<Nothing>
}
