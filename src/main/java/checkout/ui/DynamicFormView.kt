/*
 * Hosts a server-driven form inside a container and turns its submitted values into card, payer
 * and installment data. Attaching the view subscribes to the view model's screen state, and
 * detaching disposes that subscription and calls onCleared. Each state first reports its loading
 * flag, then either reports an error or rebuilds the form and subscribes to that form's value
 * holder. Any value emission that shows a submit click with all required fields filled invokes the
 * completion callback, so setCallbacks has to run before states arrive or those calls are skipped.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import app.di.SdkBootstrap
import sollevik.DynamicRequestView
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.payments.PseBankInfoSource
import app.payments2.getNested
import app.payments2.booleanOrFalse
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import app.state.StateHolder
import checkout.DynamicCardFormScreenState
import checkout.DynamicCardFormViewModel
import io.reactivex.disposables.Disposable

class DynamicFormView(
    private val context: Context,
    private val lifecycle: Lifecycle,
) {
    /**
     * These four dependencies come from the injector only when viewModel is first built, which
     * happens on the first attach.
     */
    private val checkoutModel: CheckoutModel by lazy {
        SdkBootstrap.getInjector(context).get(CheckoutModel::class.java)
    }
    private val dynamicFormUseCase: PseBankInfoSource by lazy {
        SdkBootstrap.getInjector(context).get(PseBankInfoSource::class.java)
    }
    private val paramsRepositoryPayment: ParamsRepositoryPayment by lazy {
        SdkBootstrap.getInjector(context).get(ParamsRepositoryPayment::class.java)
    }
    private val paramsRepositoryFraud: ParamsRepositoryFraud by lazy {
        SdkBootstrap.getInjector(context).get(ParamsRepositoryFraud::class.java)
    }
    /**
     * Created once per instance; after a detach calls onCleared, a later attach subscribes to this
     * same instance again.
     */
    private val viewModel: DynamicCardFormViewModel by lazy {
        DynamicCardFormViewModel(
            checkoutModel = checkoutModel,
            getDynamicFormUseCase = dynamicFormUseCase,
            paramsRepositoryPayment = paramsRepositoryPayment,
            paramsRepositoryFraud = paramsRepositoryFraud,
        )
    }

    private val view: View = View.inflate(context, R.layout.dynamic_form, null)
    private val container: LinearLayout = view.findViewById(R.id.dynamic_container)

    /**
     * Each callback stays null until setCallbacks runs, and every invocation below uses ?., so an
     * unset callback is skipped.
     */
    private var onCloseCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null
    private var isLoadingCallback: ((Boolean) -> Unit)? = null
    private var onCompleteFormCallback: ((PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit)? = null
    private var stateDisposable: Disposable? = null
    private var formValuesDisposable: Disposable? = null

    init {
        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Rendering starts only once the view is in a window.
                    observeState()
                }

                override fun onViewDetachedFromWindow(view: View) {
                    // Ends the state subscription and lets the view model release its resources
                    // when the view leaves the window.
                    stateDisposable?.dispose()
                    viewModel.onCleared()
                }
            },
        )
    }

    fun getView(): View {
        return view
    }

    fun setCallbacks(
        onClose: () -> Unit,
        isLoading: (Boolean) -> Unit,
        onCompleteForm: (PaymentCardInformation, CustomerPayer, InstallmentsInformation?) -> Unit,
        onError: () -> Unit,
    ) {
        this.onCloseCallback = onClose
        this.onErrorCallback = onError
        this.isLoadingCallback = isLoading
        this.onCompleteFormCallback = onCompleteForm
    }

    private fun observeState() {
        stateDisposable = viewModel.screenStateObservable.subscribe { renderState(it) }
    }

    private fun renderState(state: DynamicCardFormScreenState) {
        // The loading flag is forwarded for every state, error states included, before anything
        // else is decided.
        isLoadingCallback?.invoke(state.isLoading)
        when {
            (state.errorModel != null) -> {
                onErrorCallback?.invoke()
            }
            else -> {
                state.screenModelView?.let { form ->
                    form.state?.let { observeFormValues(it) }
                    container.removeAllViews()
                    val dynamicRequestView = DynamicRequestView(context, lifecycle, form)
                    // The form receives the close callback only if it was set by the time this
                    // state renders.
                    onCloseCallback?.let { dynamicRequestView.setOnClose(it) }
                    container.addView(
                        dynamicRequestView.view,
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                }
            }
        }
    }

    private fun observeFormValues(formValues: StateHolder<Map<String, Any?>>) {
        // Disposing the previous subscription stops a replaced form from still invoking the
        // completion callback.
        formValuesDisposable?.dispose()
        formValuesDisposable = formValues.observable.subscribe { renderFormValues(it) }
    }

    private fun renderFormValues(formValues: Map<String, Any?>) {
        // A present value that is not a Boolean makes this cast throw; the String casts below do
        // the same for non-String values.
        val clickSubmit =
            ((getNested(formValues, "click_submit") as Boolean?))
                .booleanOrFalse
        val disabledButton =
            ((getNested(formValues, "disabled_button") as Boolean?))
                .booleanOrFalse
        val vaultOnSuccess =
            ((getNested(formValues, "vault_on_success") as Boolean?))
                .booleanOrFalse
        // Missing string fields become "", which the check below treats as not filled.
        val documentType = (getNested(formValues, "selected_document_type.key") as String?) ?: ""
        val documentNumber = (getNested(formValues, "document_number") as String?) ?: ""
        val number = (getNested(formValues, "number") as String?) ?: ""
        val expirationMonth = (getNested(formValues, "expiration_month") as String?) ?: ""
        val expirationYear = (getNested(formValues, "expiration_year") as String?) ?: ""
        val securityCode = (getNested(formValues, "security_code") as String?) ?: ""
        val holderName = (getNested(formValues, "holder_name") as String?) ?: ""
        val installments = (getNested(formValues, "installments.description") as String?) ?: ""
        val installmentsCode = (getNested(formValues, "installments_code") as String?) ?: ""

        // Submission needs click_submit true, disabled_button false and seven non-empty fields,
        // while installments stay optional; every emission that meets this invokes the callback
        // again.
        if (clickSubmit && !disabledButton && documentType.isNotEmpty() && documentNumber.isNotEmpty() &&
            number.isNotEmpty() && expirationMonth.isNotEmpty() && expirationYear.isNotEmpty() &&
            securityCode.isNotEmpty() && holderName.isNotEmpty()
        ) {
            onCompleteFormCallback?.invoke(
                PaymentCardInformation(
                    name = holderName,
                    number = CardNumberFormatter.format(number),
                    expirationYear = expirationYear.toInt(),
                    expirationMonth = expirationMonth.toInt(),
                    securityCode = securityCode,
                    toSave = vaultOnSuccess,
                ),
                CustomerPayer(
                    document =
                        CustomerDocument(
                            documentNumber = documentNumber,
                            documentType = documentType,
                        ),
                    deviceFingerPrint = viewModel.getEligibleCheckoutId(),
                    thirdPartySessionId = viewModel.getOpenPayMessage(context),
                ),
                if (installments.isNotEmpty()) {
                    InstallmentsInformation(
                        value = installments.toInt(),
                        id = installmentsCode,
                    )
                } else {
                    null
                },
            )
        }
    }
}
