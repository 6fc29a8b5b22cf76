package app.analytics

import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import reactive.ReactiveSingle

/**
 * Uploads a batch of analytics events and signals success.
 */
internal interface SendEventsUseCase {
    fun sendEvents(eventsBody: EventsBodyDTO): ReactiveSingle<Boolean>
}
