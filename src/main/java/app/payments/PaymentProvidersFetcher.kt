/*
 * Contract for streaming ApiResult-wrapped lists of payment banks for a checkout session.
 */
package app.payments

import app.pelberel.request.ApiResult
import app.payment.models.PaymentBank
import io.reactivex.Observable

interface PaymentProvidersFetcher {
    fun fetchProviders(checkoutSessionId: String): Observable<ApiResult<List<PaymentBank>>>
}
