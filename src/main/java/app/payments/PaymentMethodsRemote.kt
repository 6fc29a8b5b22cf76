/*
 * Resolves one payment method for a checkout session, preferring a cached DTO whose vaultedToken
 * matches the requested id and otherwise calling the payment API. fetchPaymentMethods reads the
 * cache's current value and hands it to findPaymentMethod. It maps a found DTO through
 * PaymentMapper and pushes either that model or the error into a BehaviorSubject as an ApiResult.
 * The subscription is kept in the inherited disposables, and callers receive the subject's first
 * result.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payment.models.PaymentMapper
import app.payment.models.PaymentMethodModel
import app.requests.PaymentRepository
import app.state.ObservableValue
import com.valrenix.payments.network.services.payments.models.PaymentMethodDTO
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class PaymentMethodsRemote(
    private val paymentApi: PaymentRepository,
    private val paymentMethodsRepository: ObservableValue<List<PaymentMethodDTO>>
) : ApiRequestBase(), PaymentMethodsFetcher {

    private fun findPaymentMethod(
        paymentMethodsCache: List<PaymentMethodDTO>,
        checkoutSessionId: String,
        paymentType: String,
        paymentMethodId: String?
    ): Single<PaymentMethodDTO> {
        // A null paymentMethodId always goes to the API, and so does an id with no matching
        // vaultedToken. For example, id "a" against a cache holding only "b" falls through to
        // fetchPaymentMethodsFromApi with "a".
        return (paymentMethodId?.let { methodId ->
            paymentMethodsCache.firstOrNull { it.vaultedToken == methodId }?.let { Single.just(it) }
        } ?: fetchPaymentMethodsFromApi(checkoutSessionId, paymentType, paymentMethodId))
    }

    private fun fetchPaymentMethodsFromApi(
        checkoutSessionId: String,
        paymentType: String,
        paymentMethodId: String?
    ): Single<PaymentMethodDTO> = paymentApi.fetchPaymentMethod(checkoutSessionId, paymentType, paymentMethodId)

    override fun fetchPaymentMethods(
        checkoutSessionId: String,
        paymentType: String,
        paymentMethodId: String?
    ): Single<ApiResult<PaymentMethodModel>> {
        // A cache hit emits synchronously, before this method returns; the BehaviorSubject keeps
        // that result so the returned firstOrError still delivers it to a later subscriber.
        val paymentState = BehaviorSubject.create<ApiResult<PaymentMethodModel>>()
        // The cache's latest value is used, so later cache updates never re-run this lookup; an
        // empty cache (nothing stored yet) is a miss.
        disposables.add(
            Single.just(paymentMethodsRepository.value.orEmpty())
                .flatMap { paymentMethods ->
                    findPaymentMethod(
                        paymentMethodsCache = paymentMethods,
                        checkoutSessionId = checkoutSessionId,
                        paymentType = paymentType,
                        paymentMethodId = paymentMethodId
                    )
                }
                .subscribe(
                    { paymentMethodDTO ->
                        paymentState.onNext(ApiResult(data = PaymentMapper.toPaymentMethodModel(paymentMethodDTO)))
                    },
                    { error ->
                        paymentState.onNext(ApiResult(error = error))
                    }
                )
        )

        return paymentState.firstOrError()
    }
}
