package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

/**
 * Thrown to stop a flow once no more elements are needed; it records no stack trace.
 */
@PublishedApi
internal class AbortFlowException(@JvmField @Transient val collector: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Leaves the stack trace empty, since capturing one costs time for a pure control-flow signal.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
