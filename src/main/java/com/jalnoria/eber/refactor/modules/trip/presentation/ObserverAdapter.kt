/*
 * Wraps a plain function as a LiveData Observer whose equality and hash follow the wrapped
 * function. Two adapters around the same function therefore compare equal, which matters wherever
 * observers are looked up or removed by equality.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
