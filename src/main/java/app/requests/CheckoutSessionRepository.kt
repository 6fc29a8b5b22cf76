/*
 * Each method forwards its arguments to one CheckoutSessionApi call and passes the result, with
 * the optional scheduler, to the base class's applySingleScheduler or applyCompletableScheduler.
 * Apart from the services reference, the class keeps no state, so calls may come in any order.
 * Scheduling is added only through observeOn, so it sets where results are delivered, not where
 * the request itself runs.
 */
package app.requests

import com.valrenix.payments.network.services.core.models.CardInformationThreeDSecureDTO
import com.valrenix.payments.network.services.core.models.CheckoutSessionConfigDTO
import com.valrenix.payments.network.services.core.models.EventLogConfigDTO
import com.valrenix.payments.network.services.core.models.EventsBodyDTO
import com.valrenix.payments.network.services.core.models.SDKInformationDTO
import com.valrenix.payments.network.services.core.models.ThreeDSecureSetupDTO
import checkoutsession.CheckoutSessionApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Scheduler

internal class CheckoutSessionRepository(
  private val services: CheckoutSessionApi
) : BaseSchedulingRepository() {

  /**
   * The main-thread check in the base class runs when this method is called, not when the Single
   * is subscribed. A Single built on the main thread therefore delivers there even if something
   * else subscribes to it.
   */
  fun fetchCheckoutSession(

    checkoutSession: String,
    scheduler: Scheduler? = null
  ): Single<CheckoutSessionConfigDTO> =
      applySingleScheduler(services.getCheckoutSession(checkoutSession), scheduler)

  fun fetchSdkInformation(
    scheduler: Scheduler? = null
  ): Single<SDKInformationDTO> = applySingleScheduler(services.getSdkInformation(), scheduler)

  fun fetchEventLogConfig(scheduler: Scheduler? = null): Single<EventLogConfigDTO> =
      applySingleScheduler(services.getEventLogConfig(), scheduler)

  /**
   * The session id and card data go to the service unchanged; nothing is checked here.
   */
  fun fetchThreeDSecureSetup(
    checkoutSession: String,
    cardInformation: CardInformationThreeDSecureDTO,
    scheduler: Scheduler? = null
  ): Single<ThreeDSecureSetupDTO> = applySingleScheduler(
    services.getThreeDSecureSetup(checkoutSession, cardInformation), scheduler
  )

  /**
   * Completable: success carries no data, so callers learn only of completion or error; with no
   * scheduler and off the main thread, it signals on the emitting thread.
   */
  fun sendEvents(
    events: EventsBodyDTO,
    scheduler: Scheduler? = null
  ): Completable = applyCompletableScheduler(services.postEvents(events), scheduler)

}
