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

/**
 * Every call here is keyed by checkoutSessionId except submitPaymentCode, which takes only the
 * code; all results go through the base scheduling.
 */
class PaymentRepository(
  private val services: PaymentApi
) : BaseSchedulingRepository() {

  /**
   * Completable: an OTP check yields no value, only completion or an error.
   */
  fun validateOtp(
    checkoutSessionId: String,
    otp: OtpDTO,
    viewState: Scheduler? = null
  ): Completable =
      applyCompletableScheduler(services.validateOtp(checkoutSessionId, otp), viewState)

  /**
   * The result of creating a payment is a TokenDTO, not the payment itself.
   */
  fun createPayment(
    checkoutSessionId: String,
    paymentInformation: CreatePaymentReqDTO,
    viewState: Scheduler? = null
  ): Single<TokenDTO> =
      applySingleScheduler(services.createPayment(checkoutSessionId, paymentInformation), viewState)

  /**
   * abandonedReason may be omitted; the default is forwarded unchanged.
   */
  fun abandonPayment(
    checkoutSessionId: String,
    abandonedReason: String = "",
    viewState: Scheduler? = null
  ): Completable = applyCompletableScheduler(
    services.abandonPayment(checkoutSessionId, abandonedReason), viewState
  )

  /**
   * token may be null and is passed to the service as is.
   */
  fun fetchPaymentMethod(
    checkoutSessionId: String,
    paymentMethodType: String,
    token: String?,
    viewState: Scheduler? = null
  ): Single<PaymentMethodDTO> =
      applySingleScheduler(
          services.getPaymentMethod(checkoutSessionId, paymentMethodType, token), viewState
      )

  fun fetchPseBanks(
    checkoutSessionId: String,
    viewState: Scheduler? = null
  ): Single<PseBanksDTO> = applySingleScheduler(
    services.getPseBanks(checkoutSessionId), viewState
  )
  
  fun fetchPaymentMethodInfo(
    checkoutSessionId: String,
    paymentMethod: String,
    viewState: Scheduler? = null
  ): Single<ScreenDto> = applySingleScheduler(
    services.getPaymentMethodInfo(checkoutSessionId, paymentMethod), viewState
  )

  /**
   * Takes only the session id; no payment details are sent at this step.
   */
  fun startPayment(
    checkoutSessionId: String,
    viewState: Scheduler? = null
  ): Single<StartPaymentDTOResponse> = applySingleScheduler(
    services.startPayment(checkoutSessionId), viewState
  )

  fun submitPaymentCode(
    paymentCode: String,
    viewState: Scheduler? = null
  ): Completable = applyCompletableScheduler(services.submitPaymentCode(paymentCode), viewState)

}
