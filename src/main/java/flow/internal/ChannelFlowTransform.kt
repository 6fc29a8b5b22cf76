/*
 * Channel-flow operator whose collection forwards the upstream flow to the collector unchanged.
 */
package flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import flow.Flow
import flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowTransform<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
    /**
     * Builds a copy over the same upstream flow with the new context, capacity and overflow
     * policy.
     */
    protected override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        ChannelFlowTransform(flow, context, capacity, onBufferOverflow)

    /**
     * Once channel operators are dropped, only the plain upstream flow is left.
     */
    override fun dropChannelOperators(): Flow<T> = flow

    override suspend fun flowCollect(collector: FlowCollector<T>) =
        flow.collect(collector)
}
