/*
 * Sends an OTP code with optional payment-method details for a checkout session. It returns the
 * repository's Completable unchanged and leaves subscription to the caller; both the code and the
 * details may be null.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.PaymentRepository
import com.valrenix.payments.network.services.payments.models.OtpDTO
import com.valrenix.payments.network.services.payments.models.PaymentMethodDetailsDTO
import io.reactivex.Completable
class OtpValidationService(
    private val paymentApi: PaymentRepository
) : ApiRequestBase() {
    fun validateOtp(
        checkoutSession: String,
        otpCode: String?,
        paymentMethodDetails: PaymentMethodDetailsDTO?,
    ): Completable {
        return paymentApi.validateOtp(checkoutSession, OtpDTO(otpCode, paymentMethodDetails))
    }
}
