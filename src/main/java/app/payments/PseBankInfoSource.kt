/*
 * Declares how a checkout session and payment method yield a DynamicForm result stream.
 */
package app.payments

import app.pelberel.request.ApiResult
import app.form.DynamicForm
import io.reactivex.Observable
internal interface PseBankInfoSource {

    fun getPseBankInfo(
        checkoutSession: String,
        paymentMethod: String,
    ): Observable<ApiResult<DynamicForm>>
}
