/*
 * Shows an installment picker for a card payment and hands the chosen option back through a
 * callback. On creation it logs a viewed event, disables the complete button and wires the close
 * and submit clicks. bind then stores the callbacks and fills the list from an InstallmentsModel,
 * and the list's selection event toggles the button. Submitting logs an event and passes only the
 * installment selection, with null card and payer, plus the context. Every analytics event goes
 * through trackEvent with the same one-step form parameters and is skipped when no tracker is
 * registered.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payment.models.CustomerPayer
import app.payment.models.InstallmentsInformation
import app.payment.models.PaymentCardInformation
import app.ui.cardpayment.InstallmentListView
import com.valrenix.payments.features.base.ui.views.ListItem
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import app.text.ClickableSpanBuilder

class InstallmentsView(private val context: Context) {

    private val view: View = View.inflate(context, R.layout.card_installment, null)
    private val completeButton: Button = view.findViewById(R.id.button_complete_form)
    private val secureText: TextView = view.findViewById(R.id.textView_secure_payment)
    private val installmentsContainer: NestedScrollView = view.findViewById(R.id.installmentsContainer)
    private val installmentsView = InstallmentListView(context)
    private val checkoutModel: CheckoutModel = SdkBootstrap.getContainer(context).getDependency<CheckoutModel>()
    private var onCloseCallback: (() -> Unit)? = null
    private var onCompleteCallback: ((PaymentCardInformation?, CustomerPayer?, InstallmentsInformation?, Context) -> Unit)? = null
    /**
     * getDependencyOrNull allows a null tracker, in which case trackEvent sends nothing; the
     * lookup runs once and its result is reused for every event.
     */
    private val eventTrackerLazy: Lazy<AnalyticsTracker?> = lazy {
        SdkBootstrap.getContainer(context).getDependencyOrNull<AnalyticsTracker>()
    }

    private fun getTracker(): AnalyticsTracker? {
        return eventTrackerLazy.value
    }

    init {
        trackEvent(AnalyticsEvent.installmentsForm_viewed.name)
        // Stays disabled until the list reports a selection through the setOnSelectedEvent handler
        // set in bindInstallments.
        completeButton.isEnabled = false
        view.findViewById<ImageView>(R.id.installments_close).setOnClickListener {
            onCloseClick(it)
        }
        // A click before bind still reaches submit, but the completion callback is null then, so
        // only the submitted event is tracked.
        completeButton.setOnClickListener {
            onSubmitClick(it)
        }
        setSecureText()
    }

    fun getView(): View {
        return view
    }

    private fun onCloseClick(clicked: View) {
        trackEvent(AnalyticsEvent.installmentsForm_closed.name, "close_button")
        onCloseCallback?.invoke()
    }

    private fun onSubmitClick(clicked: View) {
        submit()
    }

    private fun submit() {
        trackEvent(AnalyticsEvent.installmentsForm_submitted.name)
        // Card information and payer are always null here; only the installment selection is
        // filled, and it is null when nothing is selected.
        onCompleteCallback?.invoke(null, null, toInstallmentSelection(installmentsView.selectedInstallment), context)
    }

    /**
     * code.toInt() throws NumberFormatException for a non-integer code. For example, code "3"
     * gives value 3, and a null id becomes "".
     */
    private fun toInstallmentSelection(item: ListItem?): InstallmentsInformation? {
        return item?.let {
            InstallmentsInformation(
                value = it.code.toInt(),
                id = it.id ?: ""
            )
        }
    }

    private fun trackEvent(event: String, reason: String? = null) {
        // The form type and step are fixed; only the event name and the optional reason vary, and
        // reason is set only for the close event.
        getTracker()?.trackWithCallback(
            EventDTO(
                event = event,
                params = ParamsDTO(
                    formType = "one_step",
                    step = "step_one",
                    reason = reason
                )
            ), context, checkoutModel
        )
    }

    fun bind(
        model: InstallmentsModel?,
        onClose: () -> Unit,
        onCompleteForm: (PaymentCardInformation?, CustomerPayer?, InstallmentsInformation?, Context) -> Unit,
    ) {
        // A second bind overwrites the callbacks from the first and rebuilds the list from the new
        // model.
        onCloseCallback = onClose
        onCompleteCallback = onCompleteForm
        bindInstallments(model)
    }

    private fun bindInstallments(model: InstallmentsModel?) {
        // Every item shares model.code as its id, so the id names the plan, not the chosen option.
        val items = model?.installment?.map { installmentValue ->
            ListItem(
                code = installmentValue.installment,
                description = context.getString(R.string.payment_form_installments),
                id = model.code
            )
        }
        // Cleared even when model is null, so a null model leaves an empty container while the
        // complete button keeps whatever enabled state it had.
        installmentsContainer.removeAllViews()
        if (model != null) {
            // A model whose installment list is null shows an empty list rather than skipping
            // setup.
            installmentsView.setUpView(items ?: listOf())
            installmentsView.setOnSelectedEvent {
                completeButton.isEnabled = it
            }
            installmentsContainer.addView(installmentsView)
        }
    }

    private fun setSecureText() {
        val spannable = SpannableStringBuilder()
        var start: Int
        var secureTextStyle = TextAppearanceSpan(context, R.style.secureText)
        // Each span runs from the builder length before an append to the length after it;
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the secure style from growing over text appended at its
        // end, such as the brand.
        start = spannable.length
        spannable.append(context.getString(R.string.secure_payment))
        spannable.setSpan(
            secureTextStyle,
            start,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val brandTextStyle = TextAppearanceSpan(context, R.style.brand)
        start = spannable.length
        val brand: String = context.getString(R.string.payment_name_YUNO)
        // The brand style covers whatever appendText adds, from start to the new end of the
        // builder.
        ClickableSpanBuilder.appendText(spannable, brand)
        spannable.setSpan(
            brandTextStyle,
            start,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        secureText.text = spannable
    }

}
