/*
 * Contract for fetching installment options for a card IIN and checkout session, with optional
 * amount, currency and country.
 */
package app.analytics

import app.pelberel.request.ApiResult
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import io.reactivex.Single
internal interface InstallmentsSource {
    fun fetchInstallments(
        iin: String,
        checkoutSessionId: String,
        amount: String?,
        currency: String?,
        countryCode: String?
    ): Single<ApiResult<InstallmentsModel>>
}
