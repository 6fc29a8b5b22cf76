/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PaymentDialogObserverAdapter(private val function: Function1<Any?, Unit>)
    : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function.invoke(value)
    /**
     * Two adapters are equal when they wrap the same function, so removing an observer built
     * around that function finds this one; hashCode follows the same delegate.
     */
    override fun equals(other: Any?)
        = other is Observer<*> && other is FunctionAdapter
    && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
