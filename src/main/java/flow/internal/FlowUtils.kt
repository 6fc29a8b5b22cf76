/*
 * Helpers for running flow collection in a given coroutine context. wrapWithContext keeps a
 * DirectCollector or SendingCollector as it is and wraps any other collector in a SafeCollector
 * bound to the context. callUndispatched hands the block a ContextContinuation that wraps the
 * caller's continuation together with the given context.
 */
package flow.internal

import flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import threads.restoreThreadContext
import threads.threadContextElements
import threads.updateThreadContext

fun <T> FlowCollector<T>.wrapWithContext(context: CoroutineContext): FlowCollector<T> {
    return wrapIfNeeded(this, context)
}

// Runs the block in the given context without dispatching and restores the thread context afterwards
internal suspend fun <T, V> callUndispatched(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldState = updateThreadContext(context, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, context))
    } finally {
        // This runs whether the block completes, throws or suspends, so the thread context is
        // always restored before control returns to the caller.
        restoreThreadContext(context, oldState)
    }
}

private fun <T> wrapIfNeeded(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> =
    when (collector) {
        is DirectCollector -> collector
        is SendingCollector -> collector
        else -> SafeCollector(collector, context)
    }
