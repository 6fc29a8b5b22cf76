/*
 * Wraps a caller's block in a channel flow and hands it the producer plus three deferreds for
 * success, progress and error. Completing progress sends Loading, completing error sends Error,
 * and cancelling either one cancels the flow. The flow ends once success or error completes.
 */
package com.jalnoria.eber.refactor.data.lifecycle

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.selects.select

class LukaFlow {
    /**
     * The block runs in the flow's producer coroutine, so it may also send states itself through
     * producer.
     */
    operator fun <SuccessType> invoke(block: suspend (producer: ProducerScope<LukaState<SuccessType>>, deferredSuccess: CompletableDeferred<SuccessType>, deferredProgress: CompletableDeferred<Any>, deferredError: CompletableDeferred<Any>) -> Unit): Flow<LukaState<SuccessType>> {
        return channelFlow {
            val success: CompletableDeferred<SuccessType> = CompletableDeferred()
            // Completing a deferred emits its state; cancelling it cancels the whole flow.
            val progress: CompletableDeferred<Any> = CompletableDeferred()
            progress.invokeOnCompletion {
                if (progress.isCancelled) {
                    cancel()
                } else {
                    // runBlocking is needed because completion handlers are plain callbacks, while
                    // send is a suspend function.
                    runBlocking {
                        send(LukaState.Loading)
                    }
                }
            }
            val error: CompletableDeferred<Any> = CompletableDeferred()
            error.invokeOnCompletion {
                if (error.isCancelled) {
                    cancel()
                } else {
                    runBlocking {
                        send(LukaState.Error)
                    }
                }
            }
            // block is awaited first, and select then catches a deferred completed later, for
            // example from a callback.
            block(this, success, progress, error)
            // The flow stays open until success or error has completed. If neither is ever
            // completed, collection never ends.
            select<Unit> {
                success.onAwait {}
                error.onAwait {}
            }
        }
    }
}
