/*
 * Loads the remote event-log settings and, when they enable events, registers an EventTracker as
 * the AnalyticsTracker, built from the injector's SendEventsUseCase. The returned Single emits
 * true whether the request succeeds or fails, so it signals only that loading has finished.
 */
package app.analytics

import android.content.Context
import app.pelberel.request.ApiRequestBase
import app.di.SdkBootstrap
import app.payments2.NullableBooleans
import app.requests.CheckoutSessionRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
internal class EventConfigLoader(
    private val coreApi: CheckoutSessionRepository,
) : ApiRequestBase(), EventConfigSource {
    override fun loadEventConfig(context: Context): Single<Boolean> {
        val state = BehaviorSubject.create<Boolean>()
        disposables.add(
            coreApi.fetchEventLogConfig().subscribe(
                { config ->
                    if (NullableBooleans.toBooleanOrFalse(config.enableEvents)) {
                        val eventsSender = SdkBootstrap.getInjector(context).resolve<SendEventsUseCase>()
                        // batchTimeMs becomes the tracker's flush interval; when it is absent, the
                        // tracker flushes every 4000 ms.
                        val flushInterval = config.batchTimeMs?.toLong()
                            ?: 4000L
                        SdkBootstrap.getInjector(context).set<AnalyticsTracker>(
                            EventTracker(eventsSender, flushInterval)
                        )
                    }
                    state.onNext(true)
                },
                {
                    state.onNext(true)
                }
            ),
        )
        // The subject is never completed, so the Single waits for the first value pushed above.
        return state.firstOrError()
    }
}
