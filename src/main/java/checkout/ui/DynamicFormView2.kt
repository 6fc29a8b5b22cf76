/*
 * Hosts a server-driven form in a view and reports its outcome through callbacks. When the view is
 * attached to a window, it subscribes to the view model's screen state. Each state first updates
 * loading, then either signals an error or replaces the container's content with a new
 * DynamicRequestView and starts watching that form's values. When submit is clicked with a bank,
 * document type and document number present, the completion callback receives the bank key and a
 * payer built from the document. setCallbacks should run before attaching, because callbacks are
 * read at the moment each state or value arrives.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payment.models.CustomerDocument
import app.payment.models.CustomerPayer
import app.payments.PseBankInfoSource
import app.payments2.NullableBooleans
import app.payments2.getNested
import checkout.DynamicFormScreenState
import checkout.PseFormViewModel
import sollevik.DynamicRequestView
import app.state.StateHolder
import io.reactivex.disposables.Disposable

class DynamicFormView2 (
    private val context: Context,
    private val lifecycle: Lifecycle,
) {
    private val view: View = View.inflate(context, R.layout.dynamic_form, null)
    private val container: LinearLayout = view.findViewById(R.id.dynamic_container)
    private var onCloseCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null
    private var loadingCallback: ((Boolean) -> Unit)? = null
    private var onCompleteFormCallback: ((String, CustomerPayer) -> Unit)? = null
    private var stateDisposable: Disposable? = null
    private var formDataDisposable: Disposable? = null
    /**
     * Resolved on first use, which is the state subscription in observeState, so the dependency
     * container is queried only once the view is attached; the same instance is kept for any later
     * attach.
     */
    private val formViewModel: PseFormViewModel by lazy {
        val checkoutModel: CheckoutModel = SdkBootstrap.getContainer(context).getDependency<CheckoutModel>()
        val getPseFormUseCase: PseBankInfoSource = SdkBootstrap.getContainer(context).getDependency<PseBankInfoSource>()
        PseFormViewModel(checkoutModel, getPseFormUseCase)
    }

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                observeState()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Disposing before onCleared stops further screen states from reaching handleState
                // once the view is off screen.
                stateDisposable?.dispose()
                getFormViewModel().onCleared()
            }
        })
    }

    @JvmName("formViewModelOf")
    private fun getFormViewModel(): PseFormViewModel {
        return formViewModel
    }

    private fun handleState(state: DynamicFormScreenState) {
        loadingCallback?.invoke(state.isLoading)
        // An error state takes precedence: when errorModel is set, any screenModelView in the same
        // state is ignored and the container keeps its previous content.
        if (state.errorModel != null) {
            onErrorCallback?.invoke()
        } else if (state.screenModelView != null) {
            // observeFormData disposes the previous values subscription first, so only the latest
            // form's values can trigger completion.
            state.screenModelView.state?.let { observeFormData(it) }
            // Clearing first keeps a single DynamicRequestView in the container whenever a new
            // screen model arrives.
            container.removeAllViews()
            val dynamicRequestView = DynamicRequestView(
                context,
                lifecycle,
                state.screenModelView
            )
            // The close callback is wired only if setCallbacks ran before this state arrived; a
            // later setCallbacks does not reach a view that is already built.
            onCloseCallback?.let { dynamicRequestView.setOnClose(it) }
            container.addView(
                dynamicRequestView.view,
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            )
        }
    }

    private fun observeFormData(stateHolder: StateHolder<Map<String, Any?>>) {
        formDataDisposable?.dispose()
        formDataDisposable = stateHolder.observable.subscribe { formValues: Map<String, Any?> ->
            handleFormValues(formValues)
        }
    }

    // Completes the form once submit was clicked with bank, document type and document number filled in.
    private fun handleFormValues(map: Map<String, Any?>) {
        // Missing fields fall back to false or an empty string, so any missing or empty field
        // blocks completion; for example, click_submit true with document_number "" does not
        // invoke the callback.
        val isButtonClicked = NullableBooleans.toBooleanOrFalse(getNested(map, "click_submit") as Boolean?)
        val selectedBank = getNested(map, "select_bank.key") as String? ?: ""
        val documentType = getNested(map, "selected_document_type.key") as String? ?: ""
        val documentNumber = getNested(map, "document_number") as String? ?: ""
        if (isButtonClicked && selectedBank.isNotEmpty() && documentType.isNotEmpty() && documentNumber.isNotEmpty()) {
            val customerDocument = CustomerDocument(
                documentNumber = documentNumber,
                documentType = documentType
            )
            val customerPayer = CustomerPayer(document = customerDocument)
            onCompleteFormCallback?.invoke(selectedBank, customerPayer)
        }
    }

    private fun observeState() {
        // Runs on each attach; handleState then receives every screen state the view model emits
        // until detach disposes this subscription.
        stateDisposable = getFormViewModel().screenStateObservable.subscribe { state ->
            handleState(state)
        }
    }

    fun getView(): View {
        return view
    }

    fun setCallbacks(
        onClose: () -> Unit,
        isLoading: (Boolean) -> Unit,
        onCompleteForm: (String, CustomerPayer) -> Unit,
        onError: () -> Unit
    ) {
        this.onCloseCallback = onClose
        this.onErrorCallback = onError
        this.loadingCallback = isLoading
        this.onCompleteFormCallback = onCompleteForm
    }
}
