/*
 * Fetches a checkout session's configuration and stores its parameter lists in the fraud and
 * payment repositories. loadSession starts the request, adds the subscription to the inherited
 * disposables and returns a subject that later receives one ApiResult: true after the lists are
 * saved, or the caught error wrapped as a value.
 */
package app.analytics

import com.valrenix.payments.network.services.core.models.CheckoutSessionConfigDTO
import com.valrenix.payments.network.services.core.models.PaymentDTO
import app.requests.CheckoutSessionRepository
import app.payments.model.copyPayment
import io.reactivex.Observable
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import io.reactivex.subjects.BehaviorSubject

internal class CheckoutRequesterImpl(
    private val coreApi: CheckoutSessionRepository,
    private val paramsRepositoryFraud: ParamsRepositoryFraud,
    private val paramsRepositoryPayment: ParamsRepositoryPayment
) : ApiRequestBase(), CheckoutRequester {

    override fun loadSession(checkoutSession: String): Observable<ApiResult<Boolean>> {
        // A BehaviorSubject replays its latest value, so a subscriber that attaches after the
        // request finishes still gets the result; onComplete is never called, so the stream stays
        // open.
        val checkoutConfig = BehaviorSubject.create<ApiResult<Boolean>>()

        disposables.add(
            coreApi.fetchCheckoutSession(checkoutSession).subscribe(
                { config ->
                    saveCheckoutConfig(config)
                    // Emitted only after saveCheckoutConfig, so a subscriber reacting to true
                    // finds both repositories already filled.
                    checkoutConfig.onNext(ApiResult(true))
                },
                { error -> checkoutConfig.onNext(ApiResult(error = error)) }
            )
        )

        return checkoutConfig
    }

    private fun saveCheckoutConfig(config: CheckoutSessionConfigDTO) {
        val fraudParams = config.fraudScreening.map(PaymentDTO::copyPayment)
        val threeDsParams = config.threeDSecure.map(PaymentDTO::copyPayment)
        val paymentParams = config.payment.map(PaymentDTO::copyPayment)
        // Fraud screening entries come first, then 3-D Secure ones; with two fraud entries and one
        // 3-D Secure entry the fraud repository receives three items.
        val fraudScreeningCollected = fraudParams + threeDsParams

        paramsRepositoryFraud.setParams(fraudScreeningCollected)
        paramsRepositoryPayment.setParams(paymentParams)
    }
}
