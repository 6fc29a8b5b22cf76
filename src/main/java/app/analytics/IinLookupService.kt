/*
 * Fetches card information for an IIN, maps the response to IINInformationModel and wraps it in an
 * ApiResult. Errors are wrapped as ApiResult(error) instead of failing the stream, so the returned
 * Single succeeds once the request resolves, carrying either data or an error.
 */
package app.analytics

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.requests.CardInfoRepository
import com.valrenix.payments.network.services.cardIIn.models.IINInformationModel
import network.mappers.toIINInformationModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
internal class IinLookupService(
    private val cardApi: CardInfoRepository,
) : ApiRequestBase(), IinLookup {
    override fun lookupIin(iin: String): Single<ApiResult<IINInformationModel>> {
        val state = BehaviorSubject.create<ApiResult<IINInformationModel>>()
        disposables.add(
            cardApi.fetchIinInformation(iin).subscribe(
                {
                    state.onNext(ApiResult(data = it.toIINInformationModel()))
                },
                {
                    state.onNext(ApiResult(error = it))
                },
            ),
        )
        return state.firstOrError()
    }
}
