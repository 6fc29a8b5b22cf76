/*
 * Starts a payment through the payment API and turns the outcome into one ApiResult: a
 * PaymentModel mapped from the response on success, or the error on failure.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payment.models.PaymentMapper
import app.payment.models.PaymentModel
import app.requests.PaymentRepository
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class StartPaymentRemote(
    private val paymentApi: PaymentRepository
) : ApiRequestBase(), StartPaymentFetcher {

    override fun fetchStartPayment(checkoutSession: String): Single<ApiResult<PaymentModel>> {
        // The BehaviorSubject holds the result until a caller subscribes, so a response that
        // arrives before subscription is still delivered by firstOrError.
        val paymentState = BehaviorSubject.create<ApiResult<PaymentModel>>()
        disposables.add(
            paymentApi
                .startPayment(checkoutSession)
                .subscribe(
                    { paymentDTO ->
                        paymentState.onNext(ApiResult(data = PaymentMapper.toPaymentModel(paymentDTO)))
                    },
                    { error -> paymentState.onNext(ApiResult(error = error)) }
                )
        )

        return paymentState.firstOrError()
    }
}
