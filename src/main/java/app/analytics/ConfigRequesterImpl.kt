/*
 * Fetches SDK information and spreads it over several repositories: countries, document types,
 * links, payment methods and a refresh interval. Calling the instance starts the request, adds its
 * subscription to the inherited disposables and returns a BehaviorSubject that receives
 * ApiResult(true) once everything is saved, or the error wrapped as a value rather than sent as an
 * onError signal.
 */
package app.analytics

import com.valrenix.payments.network.services.core.models.PhoneCountriesDTO
import com.valrenix.payments.network.services.core.models.SDKInformationDTO
import com.valrenix.payments.network.services.core.models.UserDocumentDTO
import app.requests.CheckoutSessionRepository
import app.payments.model.toCountryModel
import app.payments.model.toPaymentMethodModel
import app.payments.model.toUserDocumentModel
import io.reactivex.Observable
import repositories.CountryRepository
import repositories.GlobalDataRepository
import repositories.LinkUrlsRepository
import repositories.PaymentMethodsRepositoryConfig
import repositories.UserDocumentRepository
import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import io.reactivex.subjects.BehaviorSubject

internal class ConfigRequesterImpl(
    private val coreApi: CheckoutSessionRepository,
    private val linksRepository: LinkUrlsRepository,
    private val countryRepository: CountryRepository,
    private val globalDataRepository: GlobalDataRepository,
    private val userDocumentRepository: UserDocumentRepository,
    private val paymentMethodsRepositoryConfig: PaymentMethodsRepositoryConfig
) : ApiRequestBase(), ConfigRequester {
    override operator fun invoke(): Observable<ApiResult<Boolean>> {
        // As a BehaviorSubject it keeps the outcome for subscribers that attach late, and it is
        // never completed.
        val configNotifier = BehaviorSubject.create<ApiResult<Boolean>>()

        disposables.add(
            coreApi.fetchSdkInformation().subscribe(
                { config ->
                    saveConfig(config)
                    // Emitted after saveConfig returns, so the repositories already hold the new
                    // data.
                    configNotifier.onNext(ApiResult(true))
                },
                { error -> configNotifier.onNext(ApiResult(error = error)) }
            )
        )

        return configNotifier
    }

    private fun saveConfig(sdk: SDKInformationDTO) {
        // Countries, documents and links are written on every success, even when the lists are
        // empty.
        val countries = sdk.countries.map(PhoneCountriesDTO::toCountryModel)
        countryRepository.save(countries)

        val documents = sdk.documentTypes.map(UserDocumentDTO::toUserDocumentModel)
        userDocumentRepository.save(documents)

        linksRepository.links = sdk.links

        // Payment methods and the refresh time are set only when present, so a null field leaves
        // any value stored earlier untouched.
        sdk.paymentMethods?.let { paymentMethods ->
            paymentMethodsRepositoryConfig.paymentMethods = paymentMethods.toPaymentMethodModel()
        }

        // For example, a timeToRefresh of 30 is stored as 30.0.
        sdk.timeToRefresh?.toDouble()?.let { timeToRefresh ->
            globalDataRepository.setTimeToRefresh(timeToRefresh)
        }
    }
}
