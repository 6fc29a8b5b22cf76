/*
 * Contract for fetching one payment method for a checkout session, delivered once as an ApiResult.
 */
package app.payments

import app.pelberel.request.ApiResult
import app.payment.models.PaymentMethodModel
import io.reactivex.Single
interface PaymentMethodsFetcher {
    fun fetchPaymentMethods(
        checkoutSessionId: String,
        paymentType: String,
        paymentMethodId: String?
    ): Single<ApiResult<PaymentMethodModel>>
}
