/*
 * cancelPayment sends the payment code through submitPaymentCode and discards the outcome, since
 * both callbacks are empty and nothing is returned.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.PaymentRepository

internal class PaymentCancelService(
    private val paymentApi: PaymentRepository
) : ApiRequestBase() {
    fun cancelPayment(paymentCode: String) {
        disposables.add(
            paymentApi.submitPaymentCode(paymentCode)
                .subscribe({ }, { })
        )
    }
}
