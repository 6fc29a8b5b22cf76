/*
 * Loads a dynamic form for the "CARD_FORM" payment method as soon as the view model is built, and
 * publishes screen states through a BehaviorSubject. Subscribing to the source first pushes a
 * loading state. handleResult then either replaces that state with the form, or clears loading and
 * attaches the error. Observers receive the latest state on the main thread. Two getters check the
 * fraud and payment provider parameters on demand.
 */
package checkout

import android.content.Context
import app.form.DynamicForm
import app.pelberel.request.ApiResult
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import app.payment.models.CheckoutModel
import app.payments.PseBankInfoSource
import app.payments2.isRiskProvider
import app.payments2.startCardinalSession
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import viewmodel.DisposableViewModel
import viewmodel.ErrorDetails

internal class DynamicCardFormViewModel(
    private val checkoutModel: CheckoutModel,
    private val getDynamicFormUseCase: PseBankInfoSource,
    private val paramsRepositoryFraud: ParamsRepositoryFraud,
    private val paramsRepositoryPayment: ParamsRepositoryPayment
) : DisposableViewModel() {

    /**
     * Keeps the latest state, so an observer that subscribes after init still receives the loading
     * state.
     */
    private val screenStateSubject = BehaviorSubject.create<DynamicCardFormScreenState>()
    val screenStateObservable: Observable<DynamicCardFormScreenState>

    init {
        fetchDynamicForm()
        screenStateObservable = screenStateSubject.observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchDynamicForm() {
        disposables.add(
            getDynamicFormUseCase.getPseBankInfo(
                checkoutSession = checkoutModel.checkoutSession,
                paymentMethod = "CARD_FORM"
            )
                .doOnSubscribe(::showLoading)
                .subscribe(::handleResult)
        )
    }

    private fun showLoading(disposable: Disposable) {
        screenStateSubject.onNext(DynamicCardFormScreenState(isLoading = true))
    }

    private fun handleResult(result: ApiResult<DynamicForm>) {
        val resultData = result.data

        // Success builds a fresh state, which drops any earlier error.
        if (resultData != null) {
            screenStateSubject.onNext(
                DynamicCardFormScreenState(
                    screenModelView = resultData,
                    isLoading = false
                )
            )
        } else {
            // value!! depends on showLoading, which runs on subscribe before any result arrives.
            // Only loading is cleared here; if an error exists, showError then emits a second
            // state that carries it.
            screenStateSubject.onNext(
                screenStateSubject.value!!.copy(
                    isLoading = false
                )
            )

            result.error?.let { showError(it) }
        }
    }

    private fun showError(error: Throwable) {
        val value = screenStateSubject.value!!

        screenStateSubject.onNext(
            value.copy(
                isLoading = false,
                errorModel = ErrorDetails(message = error.message)
            )
        )
    }

    fun getEligibleCheckoutId(): String? {

        // Returns merchantSessionId only when it is non-empty and the fraud parameters' provider
        // ids pass isRiskProvider. A null parameter value makes the check false, so the result is
        // null.
        if (checkoutModel.merchantSessionId.isNullOrEmpty().not()) {
            val riskProviderPresent = paramsRepositoryFraud.value?.map {
                it.providerId
            }?.let { isRiskProvider(it) } == true

            if (riskProviderPresent) return checkoutModel.merchantSessionId
        }
        return null
    }

    fun getOpenPayMessage(context: Context): String? {

        // A null parameter value, or no "OPENPAY" provider, gives null; otherwise the result of
        // startCardinalSession is returned.
        return if (paramsRepositoryPayment.value?.any { it.providerId == "OPENPAY" } == true) {
            startCardinalSession(paramsRepositoryPayment, context)
        } else {
            null
        }
    }
}
