/*
 * Contract for uploading one batch of analytics events, reporting a Boolean.
 */
package app.analytics

import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import io.reactivex.Single
internal interface SendEventsUseCase {
    fun sendEvents(eventsBody: EventsBodyDTO): Single<Boolean>
}
