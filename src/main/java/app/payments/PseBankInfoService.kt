/*
 * Loads the screen description for a checkout session and payment method and publishes it as a
 * DynamicForm result. getPseBankInfo subscribes to fetchPaymentMethodInfo, keeps the subscription
 * in the inherited disposables and returns a BehaviorSubject that replays the latest result to
 * late subscribers. The ScreenDto is converted with toScreen, and failures are emitted as
 * ApiResult errors.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.requests.PaymentRepository
import app.screen.model.ScreenDto
import app.form.DynamicForm
import app.ui.mapper.toScreen
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
class PseBankInfoService(private val paymentApi: PaymentRepository) : ApiRequestBase(),
    PseBankInfoSource {

    private fun onPseBankInfoSuccess(notifier: BehaviorSubject<ApiResult<DynamicForm>>, response: ScreenDto) {
        notifier.onNext(ApiResult(data = response.toScreen()))
    }

    private fun onPseBankInfoError(
        notifier: BehaviorSubject<ApiResult<DynamicForm>>,
        error: Throwable
    ) {
        notifier.onNext(ApiResult(error = error))
    }

    override fun getPseBankInfo(
        checkoutSession: String,
        paymentMethod: String,
    ): Observable<ApiResult<DynamicForm>> {
        val notifier = BehaviorSubject.create<ApiResult<DynamicForm>>()
        disposables.add(
            paymentApi.fetchPaymentMethodInfo(checkoutSession, paymentMethod)
                .subscribe(
                    { onPseBankInfoSuccess(notifier,it) },
                    { onPseBankInfoError(notifier,it) }
                ))

        return notifier
    }
}
