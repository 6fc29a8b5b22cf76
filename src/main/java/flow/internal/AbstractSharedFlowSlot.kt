/*
 * Subscriber slot base: tryAcquire claims it for a flow; release returns continuations to resume.
 */
package flow.internal

import kotlin.coroutines.Continuation

@PublishedApi
internal abstract class AbstractSharedFlowSlot<F> {
    abstract fun tryAcquire(flow: F): Boolean
    abstract fun release(flow: F): Array<Continuation<Unit>?>
}
