package flow.internal

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The number of subscribers of an [AbstractSharedFlow], as a [StateFlow] that [increment] moves
 * up or down.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class SubscriptionCount(initialValue: Int) : StateFlow<Int> {
    private val state = MutableStateFlow(initialValue)

    override val value: Int get() = state.value

    override val replayCache: List<Int> get() = state.replayCache

    override suspend fun collect(collector: FlowCollector<Int>): Nothing = state.collect(collector)

    fun increment(delta: Int) {
        state.update { it + delta }
    }
}
