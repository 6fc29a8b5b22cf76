/*
 * Base for a transaction that waits for one input and hands it to a subclass. Callers register
 * optional callbacks through chained setters, then call execute, which runs onBegin at once and
 * passes the value from mResponse to onExecute.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.obtafen.lukasdk.lifecycle.once

abstract class TransactionBuilder<Input, Progress, Output>(
    private val mResponse: LiveData<Input>
) {

    /**
     * Unset callbacks stay null and are skipped, and each setter replaces any earlier one.
     */
    protected var mOnError: ((Throwable) -> Unit)? = null
    protected var mOnProgress: ((Progress) -> Unit)? = null
    protected var mOnSuccess: ((Output) -> Unit)? = null

    fun onError(action: (Throwable) -> Unit): TransactionBuilder<Input, Progress, Output> {
        mOnError = action

        return this
    }

    fun onProgress(action: (Progress) -> Unit): TransactionBuilder<Input, Progress, Output> {
        mOnProgress = action

        return this
    }

    fun onSuccess(action: (Output) -> Unit): TransactionBuilder<Input, Progress, Output> {
        mOnSuccess = action

        return this
    }

    /**
     * Set callbacks before this call, because onBegin may invoke them synchronously.
     */
    fun execute(owner: LifecycleOwner) {
        onBegin()

        mResponse.once(owner) {
            onExecute(it)
        }
    }

    protected open fun onBegin() {
    }

    protected abstract fun onExecute(input: Input)
}
