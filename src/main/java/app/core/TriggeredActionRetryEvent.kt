/*
 * Pairs a trigger event with the triggered action that failed, so it can be retried.
 */
package app.core

internal data class TriggeredActionRetryEvent(
    val originalTriggerEvent: TriggerEvent,
    val failedTriggeredAction: TriggeredAction,
)
