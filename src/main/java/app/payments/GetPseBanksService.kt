/*
 * Fetches the bank list for a checkout session from PaymentRepository and publishes it as an
 * ApiResult stream. fetchProviders subscribes to fetchPseBanks, keeps the subscription in the
 * inherited disposables and returns a BehaviorSubject. On success each DTO issuer is mapped to a
 * PaymentBank via PaymentMapper; on failure an ApiResult carrying the error is emitted.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.payment.models.PaymentBank
import app.payment.models.PaymentMapper
import app.requests.PaymentRepository
import com.valrenix.payments.network.services.payments.models.PseBanksDTO
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
internal class GetPseBanksService(private val paymentApi: PaymentRepository) : ApiRequestBase(), PaymentProvidersFetcher {

    private fun onPseBanksSuccess(
        pseBanksNotifier: BehaviorSubject<ApiResult<List<PaymentBank>>>,
        pseBanks: PseBanksDTO
    ) {
        // Issuer order is kept, and an empty issuer list yields an empty, successful result.
        pseBanksNotifier.onNext(ApiResult(pseBanks.issuers.map { PaymentMapper.toPseBankModel(it) }))
    }

    private fun onPseBanksError(
        pseBanksNotifier: BehaviorSubject<ApiResult<List<PaymentBank>>>,
        error: Throwable
    ) {
        pseBanksNotifier.onNext(ApiResult(error = error))
    }

    override fun fetchProviders(checkoutSession: String): Observable<ApiResult<List<PaymentBank>>> {
        val pseBanksNotifier =
            BehaviorSubject.create<ApiResult<List<PaymentBank>>>()
        disposables.add(
            paymentApi.fetchPseBanks(checkoutSession)
                .subscribe(
                    { onPseBanksSuccess(pseBanksNotifier, it) },
                    { onPseBanksError(pseBanksNotifier, it) }
                )
        )
        return pseBanksNotifier
    }
}
