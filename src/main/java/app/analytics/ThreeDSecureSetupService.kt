/*
 * Requests 3-D Secure setup data for a checkout session and card, stores it in the repository and
 * reports the outcome as ApiResult<Boolean>: data true on success, an error otherwise.
 */
package app.analytics

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payments.model.toThreeDSecureSetupModel
import app.requests.CheckoutSessionRepository
import com.valrenix.payments.network.services.core.models.CardInformationThreeDSecureDTO
import com.valrenix.payments.network.services.core.models.ThreeDSecureSetupDTO
import repositories.TreeDSecureSetupRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

internal class ThreeDSecureSetupService(
    private val coreApi: CheckoutSessionRepository,
    private val treeDSecureSetupRepository: TreeDSecureSetupRepository,
) : ApiRequestBase(), ThreeDSecureSource {
    private fun saveSetup(data: ThreeDSecureSetupDTO) {
        treeDSecureSetupRepository.save(data.toThreeDSecureSetupModel())
    }

    override fun setupThreeDSecure(
        checkoutSession: String,
        cardInformation: CardInformationThreeDSecureDTO
    ): Observable<ApiResult<Boolean>> {
        val state = BehaviorSubject.create<ApiResult<Boolean>>()
        disposables.add(
            coreApi.fetchThreeDSecureSetup(checkoutSession, cardInformation).subscribe(
                {
                    // Saved before true is pushed, so an observer reacting to true finds the setup
                    // already stored.
                    saveSetup(it)
                    state.onNext(ApiResult(data = true))
                },
                {
                    state.onNext(ApiResult(error = it))
                },
            ),
        )
        // The subject itself is returned; it never completes and replays its latest value, so
        // observers must take the first result themselves.
        return state
    }
}
