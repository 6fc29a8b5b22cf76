/*
 * Shows a bank-transfer instructions panel that displays a payment code. It reports a viewed event
 * on construction, and bind wires a close control and a copy button and puts the code in the
 * message. The tracker and checkout model come from the SDK injector; the tracker may be absent,
 * and then no events are sent. Closing records a close event with reason close_button before the
 * caller's callback runs, while the copy button only places the code on the clipboard.
 */
package checkout.ui

import com.ridery.R

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard

class BankTransferInstructionsView(private val context: Context) {

    /**
     * Inflated without a parent; the caller attaches the view returned by getView.
     */
    private val view: View = View.inflate(
        context,
        R.layout.bank_transfer_ar,
        null
    )

    private val messageView: TextView = view.findViewById(R.id.bank_transfer_message)

    /**
     * Looked up before the init block runs, which every trackEvent call needs.
     */
    private var checkoutModel: CheckoutModel =
        SdkBootstrap.getInjector(context).get(CheckoutModel::class.java)

    // Null when no tracker has been registered.
    private val tracker: AnalyticsTracker? by lazy {
        SdkBootstrap.getInjector(context).getOrNull(AnalyticsTracker::class.java)
    }

    /**
     * Placed after the fields because initializers run top to bottom; moved above checkoutModel,
     * the event would be sent before the model is assigned.
     */
    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    fun getView(): View {
        return view
    }

    /**
     * Listeners and text are independent, so their order does not matter; calling bind again
     * replaces both listeners and the text.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        bindListeners(onClose, actionCode)
        showMessage(actionCode)
    }

    /**
     * Copies code to the clipboard. No link is opened.
     */
    private fun copyCode(context: Context, code: String) {
        code.copyToClipboard(context, true)
    }

    private fun bindListeners(onClose: () -> Unit, actionCode: PaymentActionCode) {
        // Looked up as a plain View, so the close control can be any view type in the layout.
        view.findViewById<View>(R.id.close_button)
            .setOnClickListener {
                onCloseClicked(onClose, it)
            }

        view.findViewById<Button>(R.id.bank_transfer_button)
            .setOnClickListener {
                onActionClicked(actionCode, it)
            }
    }

    private fun onCloseClicked(onClose: () -> Unit, clickedView: View) {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
        onClose.invoke()
    }

    private fun onActionClicked(actionCode: PaymentActionCode, clickedView: View) {
        copyCode(context, actionCode.code)
    }

    /**
     * The lazy tracker is resolved on the first call, which is the viewed event in init.
     */
    private fun trackEvent(eventName: String, reason: String? = null) {
        tracker?.trackWithCallback(
            EventDTO(
                event = eventName,
                params = ParamsDTO(reason = reason)
            ),
            context,
            checkoutModel
        )
    }

    /**
     * Shows the raw code, the same value the copy button puts on the clipboard.
     */
    private fun showMessage(actionCode: PaymentActionCode) {
        messageView.text = actionCode.code
    }
}
