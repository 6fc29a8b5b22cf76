package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.PaymentRepository
import ur.b_2

class AbandonPaymentService(
    private val paymentApi: PaymentRepository
) : ApiRequestBase() {
    /**
     * Returns the repository call directly, without adding it to disposables.
     */
    fun abandonPayment(
        checkoutSession: String,
        abandonedReason: String
    ): b_2 {
        return paymentApi.abandonPayment(checkoutSession, abandonedReason)
    }
}
