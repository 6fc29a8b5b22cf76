/*
 * Wraps three EnrollmentApi calls, each keyed by a customer session string, and applies the shared
 * observeOn rule from BaseSchedulingRepository to every returned stream. Apart from the services
 * reference, nothing is stored between calls.
 */
package app.requests

import com.valrenix.payments.network.services.enrollment.models.EnrollmentCardBodyDTO
import com.valrenix.payments.network.services.enrollment.models.EnrollmentPaymentMethodResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Scheduler
import enrollment.EnrollmentApi

class EnrollmentRepository(
  private val services: EnrollmentApi
) : BaseSchedulingRepository() {

  /**
   * The caller learns only that the update finished or failed; enabled is forwarded as given.
   */
  fun updateEnrollment(
    customerSession: String,
    enabled: Boolean,
    scheduler: Scheduler? = null
  ): Completable =
      applyCompletableScheduler(services.updateEnrollment(customerSession, enabled), scheduler)

  /**
   * Returns the same response type as fetchEnrollmentPaymentMethods below.
   */
  fun enrollCard(
    customerSession: String,
    cardBodyDTO: EnrollmentCardBodyDTO,
    scheduler: Scheduler? = null
  ): Single<EnrollmentPaymentMethodResponse> =
      applySingleScheduler(services.enrollCard(customerSession, cardBodyDTO), scheduler)

  fun fetchEnrollmentPaymentMethods(
    customerSession: String,
    scheduler: Scheduler? = null
  ): Single<EnrollmentPaymentMethodResponse> = applySingleScheduler(
    services.getEnrollmentPaymentMethods(customerSession), scheduler
  )

}
