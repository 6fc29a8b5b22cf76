/*
 * Contract for requesting 3-D Secure setup for a checkout session and card, reporting
 * ApiResult<Boolean>.
 */
package app.analytics

import app.pelberel.request.ApiResult
import com.valrenix.payments.network.services.core.models.CardInformationThreeDSecureDTO
import io.reactivex.Observable

internal interface ThreeDSecureSource {
    fun setupThreeDSecure(
        checkoutSession: String,
        cardInformation: CardInformationThreeDSecureDTO
    ): Observable<ApiResult<Boolean>>
}
