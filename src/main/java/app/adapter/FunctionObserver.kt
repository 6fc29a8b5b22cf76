/*
 * Wraps a plain function as a LiveData Observer, calling it with each value.
 */
package app.adapter

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
