/*
 * Exposes the payment flow calls of PaymentApi, most keyed by a checkout session id. Each method
 * makes exactly one service call and wraps it with the base class scheduling rule: a Single when
 * the service returns data, a Completable when only success or failure matters. No state is shared
 * between the methods, and this class enforces no order among them.
 */
package app.requests

import com.valrenix.payments.network.services.payments.models.CreatePaymentReqDTO
import com.valrenix.payments.network.services.payments.models.OtpDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO
import com.valrenix.payments.network.services.payments.models.PseBanksDTO
import com.valrenix.payments.network.services.payments.models.StartPaymentDTOResponse
import com.valrenix.payments.network.services.payments.models.TokenDTO
import app.screen.model.ScreenDto
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Scheduler
import payment.PaymentApi

class PaymentRepository(
  private val services: PaymentApi
) : BaseSchedulingRepository() {

  /**
   * Only completion or an error reaches the caller, so a rejected code has to surface as an error
   * from the service.
   */
  fun validateOtp(
    checkoutSessionId: String,
    otp: OtpDTO,
    scheduler: Scheduler? = null
  ): Completable =
      applyCompletableScheduler(services.validateOtp(checkoutSessionId, otp), scheduler)

  fun createPayment(
    checkoutSessionId: String,
    paymentInformation: CreatePaymentReqDTO,
    scheduler: Scheduler? = null
  ): Single<TokenDTO> =
      applySingleScheduler(services.createPayment(checkoutSessionId, paymentInformation), scheduler)

  /**
   * If the reason is omitted, an empty String is sent rather than null.
   */
  fun abandonPayment(
    checkoutSessionId: String,
    abandonedReason: String = "",
    scheduler: Scheduler? = null
  ): Completable = applyCompletableScheduler(
    services.abandonPayment(checkoutSessionId, abandonedReason), scheduler
  )

  /**
   * A null token is passed to the service unchanged; this method does not check for it.
   */
  fun fetchPaymentMethod(
    checkoutSessionId: String,
    paymentMethodType: String,
    token: String?,
    scheduler: Scheduler? = null
  ): Single<PaymentMethodDTO> =
      applySingleScheduler(
          services.getPaymentMethod(checkoutSessionId, paymentMethodType, token), scheduler
      )

  fun fetchPseBanks(
    checkoutSessionId: String,
    scheduler: Scheduler? = null
  ): Single<PseBanksDTO> = applySingleScheduler(
    services.getPseBanks(checkoutSessionId), scheduler
  )
  
  /**
   * The result is a screen model from app.screen.model, not a network model.
   */
  fun fetchPaymentMethodInfo(
    checkoutSessionId: String,
    paymentMethod: String,
    scheduler: Scheduler? = null
  ): Single<ScreenDto> = applySingleScheduler(
    services.getPaymentMethodInfo(checkoutSessionId, paymentMethod), scheduler
  )

  fun startPayment(
    checkoutSessionId: String,
    scheduler: Scheduler? = null
  ): Single<StartPaymentDTOResponse> = applySingleScheduler(
    services.startPayment(checkoutSessionId), scheduler
  )

  /**
   * Unlike the other calls here, this one takes only the code and no checkout session id.
   */
  fun submitPaymentCode(
    paymentCode: String,
    scheduler: Scheduler? = null
  ): Completable = applyCompletableScheduler(services.submitPaymentCode(paymentCode), scheduler)

}
