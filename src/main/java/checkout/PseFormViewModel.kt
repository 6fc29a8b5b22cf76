/*
 * Loads a dynamic form for the "PSE_FORM" payment method when the view model is created, and
 * exposes its states on the main thread. Subscribing pushes a loading state first. The result then
 * either replaces that state with the form, or clears loading and attaches the error.
 */
package checkout

import app.form.DynamicForm
import app.pelberel.request.ApiResult
import app.payment.models.CheckoutModel
import app.payments.PseBankInfoSource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import viewmodel.DisposableViewModel
import viewmodel.ErrorDetails

internal class PseFormViewModel(
    private val checkoutModel: CheckoutModel,
    private val getPseFormUseCase: PseBankInfoSource
) : DisposableViewModel() {

    private val screenStateSubject = BehaviorSubject.create<DynamicFormScreenState>()
    val screenStateObservable: Observable<DynamicFormScreenState>

    init {
        fetchPseForm()
        // Assigned after the fetch starts; the BehaviorSubject replays the latest state, so states
        // emitted earlier are not lost.
        screenStateObservable = screenStateSubject.observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchPseForm() {
        disposables.add(
            getPseFormUseCase.getPseBankInfo(
                checkoutSession = checkoutModel.checkoutSession,
                paymentMethod = "PSE_FORM"
            )
                .doOnSubscribe(::showLoading)
                .subscribe(::handleResult)
        )
    }

    private fun showLoading(disposable: Disposable) {
        screenStateSubject.onNext(DynamicFormScreenState(isLoading = true))
    }

    private fun handleResult(result: ApiResult<DynamicForm>) {
        val resultData = result.data

        // A fresh state drops any earlier error.
        if (resultData != null) {
            screenStateSubject.onNext(
                DynamicFormScreenState(
                    screenModelView = resultData,
                    isLoading = false
                )
            )
        } else {
            // The value exists because showLoading fires on subscribe, before handleResult. If
            // there is no error, only loading is cleared.
            screenStateSubject.onNext(
                screenStateSubject.value!!.copy(
                    isLoading = false
                )
            )

            result.error?.let { showError(it) }
        }
    }

    private fun showError(error: Throwable) {
        // Builds on the state that handleResult has just emitted and adds the throwable's message.
        val value = screenStateSubject.value!!

        screenStateSubject.onNext(
            value.copy(
                isLoading = false,
                errorModel = ErrorDetails(message = error.message)
            )
        )
    }
}
