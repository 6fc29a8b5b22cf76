package flow.internal

import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume

@PublishedApi
internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null // allocated when needed
        private set
    private var nextIndex = 0 // where the search for a free slot starts
    private var _subscriptionCount: SubscriptionCount? = null // created on first request

    /**
     * Created lazily under the same lock and seeded with the current subscriber count.
     */
    val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) {
            _subscriptionCount ?: SubscriptionCount(
                subscriberCount
            ).also { _subscriptionCount = it }
        }

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Actually create slot under lock
        val subscriptionCount: SubscriptionCount?
        val slot = synchronized(this) {
            val slots = when (val curSlots = this.slots) {
                // Starts with two slots and doubles once every slot is taken, e.g. 2, 4, 8.
                null -> createSlotArray(2).also { this.slots = it }
                else -> if (subscriberCount >= curSlots.size) {
                    curSlots.copyOf(2 * curSlots.size).also { this.slots = it }
                } else {
                    curSlots
                }
            }
            // Find a free slot index to use
            var index = nextIndex
            var slot: S
            // Scans circularly from nextIndex, creating slots lazily. At least one slot is free
            // here because subscriberCount is below slots.size.
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).tryAcquire(this)) break // breaks when found and allocated free slot
            }
            nextIndex = index // update next index to save search time
            // The count flow is captured under the lock but incremented only after the lock is
            // released.
            subscriberCount++ // increment number of subscribers
            subscriptionCount = _subscriptionCount
            slot
        }
        // increments subscription count
        subscriptionCount?.increment(1)
        return slot
    }

    protected abstract fun createSlot(): S
    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected var subscriberCount = 0
        private set

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        // Release slot under lock
        val subscriptionCount: SubscriptionCount?
        val resumes = synchronized(this) {
            subscriberCount-- // decrement number of subscribers
            subscriptionCount = _subscriptionCount
            // restart the search from the beginning once nobody is subscribed
            if (subscriberCount == 0) nextIndex = 0
            (slot as AbstractSharedFlowSlot<Any>).release(this)
        }
        // resume the continuations handed back by the slot outside of the lock
        for (cont in resumes) cont?.resume(Unit)
        // Stays null, and is skipped, if subscriptionCount was never read.
        subscriptionCount?.increment(-1)
    }
}
