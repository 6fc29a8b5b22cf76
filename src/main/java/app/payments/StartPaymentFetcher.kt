/*
 * Contract to start a payment for a checkout session, yielding one ApiResult.
 */
package app.payments

import app.pelberel.request.ApiResult
import app.payment.models.PaymentModel
import io.reactivex.Single
interface StartPaymentFetcher {
    fun fetchStartPayment(checkoutSession: String): Single<ApiResult<PaymentModel>>
}
