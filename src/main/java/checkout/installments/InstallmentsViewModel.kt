/*
 * Fetches installments for a card BIN through InstallmentsSource with the current checkout session
 * and publishes each result as an InstallmentStatus. The stream starts from an empty status and is
 * delivered on the main thread.
 */
package checkout.installments

import app.pelberel.request.ApiResult
import app.payment.models.CheckoutModel
import app.payment.ui.InstallmentStatus
import app.analytics.InstallmentsSource
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import viewmodel.DisposableViewModel

internal class InstallmentsViewModel(
    private val getInstallmentsInformationUseCase: InstallmentsSource,
    private val checkoutModel: CheckoutModel,
) : DisposableViewModel() {

    private val installmentStatus =
        io.reactivex.subjects.BehaviorSubject.createDefault(InstallmentStatus())
    val installmentStatusObservable = installmentStatus
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private val fetchDisposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        // Uses clear rather than dispose, so later fetches can still be added after
        // InstallmentsView calls this on detach.
        fetchDisposables.clear()
        super.onCleared()
    }

    private fun onInstallmentsResult(result: ApiResult<InstallmentsModel>) {
        installmentStatus.onNext(
            InstallmentStatus(
                result.data,
            ),
        )
    }

    private fun onError(error: Throwable) {
    }

    /**
     * Expects an iin of at least six characters, or substring throws; InstallmentsView only calls
     * it with an unformatted IIN of six or more. Every fetch subscription is kept until onCleared.
     */
    fun fetchInstallments(
        iin: String,
        type: String,
        issuerName: String,
        issuerCode: String,
    ) {
        // Only the first six digits of the IIN are sent
        val bin = iin.substring(0, 6)
        fetchDisposables.add(
            getInstallmentsInformationUseCase.fetchInstallments(
                bin, checkoutModel.checkoutSession, type, issuerName, issuerCode,
            ).subscribe(
                this::onInstallmentsResult,
                this::onError,
            ),
        )
    }
}
