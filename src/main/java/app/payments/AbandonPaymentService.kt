/*
 * Forwards an abandon request, with the checkout session and reason, to PaymentRepository and
 * returns its Completable for the caller to subscribe.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.PaymentRepository
import io.reactivex.Completable
class AbandonPaymentService(
    private val paymentApi: PaymentRepository
) : ApiRequestBase() {
    fun abandonPayment(
        checkoutSession: String,
        abandonedReason: String
    ): Completable {
        return paymentApi.abandonPayment(checkoutSession, abandonedReason)
    }
}
