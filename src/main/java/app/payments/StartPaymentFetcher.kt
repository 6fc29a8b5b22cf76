package app.payments

import app.pelberel.request.ApiResult
import app.payment.models.PaymentModel
import reactive.ReactiveSingle

interface StartPaymentFetcher {
    /**
     * Starts a payment for the given checkout session string.
     */
    fun fetchStartPayment(checkoutSession: String): ReactiveSingle<ApiResult<PaymentModel>>
}
