/*
 * Uploads one batch of events and reports success as a Single that emits true. On failure nothing
 * is pushed to the subject, so the returned Single does not emit.
 */
package app.analytics

import app.pelberel.request.ApiRequestBase
import app.requests.CheckoutSessionRepository
import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
internal class EventsUploader(
    private val coreApi: CheckoutSessionRepository,
) : ApiRequestBase(), SendEventsUseCase {
    override fun sendEvents(events: EventsBodyDTO): Single<Boolean> {
        val state = BehaviorSubject.create<Boolean>()
        disposables.add(
            coreApi.sendEvents(events).subscribe(
                {
                    state.onNext(true)
                },
                {
                    // send failures are ignored
                }
            ),
        )
        return state.firstOrError()
    }
}
