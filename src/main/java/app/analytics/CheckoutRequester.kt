/*
 * Loads a checkout session by its id and reports the outcome.
 */
package app.analytics

import io.reactivex.Observable
import app.pelberel.request.ApiResult

interface CheckoutRequester {
    fun loadSession(checkoutSession: String): Observable<ApiResult<Boolean>>
}
