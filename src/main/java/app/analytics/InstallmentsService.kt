/*
 * Fetches installment options for a card IIN within a checkout session, passing the optional
 * amount, currency and country through unchanged, and maps the response to InstallmentsModel.
 */
package app.analytics

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.requests.CardInfoRepository
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import network.mappers.toInstallmentsModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
internal class InstallmentsService(
    private val cardApi: CardInfoRepository,
) : ApiRequestBase(), InstallmentsSource {
    override fun fetchInstallments(
        iin: String,
        checkoutSessionId: String,
        amount: String?,
        currency: String?,
        countryCode: String?
    ): Single<ApiResult<InstallmentsModel>> {
        val state = BehaviorSubject.create<ApiResult<InstallmentsModel>>()
        // The mapping runs inside the chain, so a mapping failure reaches the error callback and
        // is returned as ApiResult(error), just like a request failure.
        disposables.add(
            cardApi.fetchInstallments(iin, checkoutSessionId, amount, currency,countryCode)
                .map { it.toInstallmentsModel() }
                .subscribe(
                    { model ->
                        state.onNext(ApiResult(data = model))
                    },
                    { state.onNext(ApiResult(error = it)) }
                ),
        )
        return state.firstOrError()
    }
}
