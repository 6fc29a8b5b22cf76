/*
 * Shows a payment-code instructions panel: the layout is inflated at construction, a viewed event
 * goes to the optional tracker, and bind puts the code in the message and wires the close and copy
 * actions. Call bind before showing getView, or the message keeps its layout text and the controls
 * ignore clicks. Closing sends a close event with reason close_button, then runs the caller's
 * callback; copying sends no event.
 */
package checkout.ui

import com.ridery.R

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard

class BancoPopularInstructionsView(private val context: Context) {

    /**
     * Inflated with no parent, so the panel stays detached until the caller adds the result of
     * getView to a container.
     */
    private val view: View = View.inflate(
        context,
        R.layout.banco_popular_code,
        null
    )

    private var messageView: TextView = view.findViewById(R.id.banco_popular_message)
    private val actionView: TextView = view.findViewById(R.id.banco_popular_action)

    /**
     * Resolved in the constructor before the init block, so the viewed event already has a model
     * to send.
     */
    private var checkoutModel: CheckoutModel =
        SdkBootstrap.getInjector(context).get(CheckoutModel::class.java)

    // Null when no tracker has been registered.
    private val tracker: AnalyticsTracker? by lazy {
        SdkBootstrap.getInjector(context).getOrNull(AnalyticsTracker::class.java)
    }

    /**
     * Kotlin runs initializers in declaration order, so this must stay below checkoutModel and
     * tracker or the event would be tracked before checkoutModel is assigned.
     */
    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    fun getView(): View {
        return view
    }

    /**
     * A second call overwrites the text and replaces both click listeners, because a view holds
     * only one click listener.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        messageView.text = actionCode.code
        bindListeners(onClose, actionCode)
    }

    private fun bindListeners(onClose: () -> Unit, actionCode: PaymentActionCode) {
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            onCloseClicked(onClose, it)
        }

        actionView.setOnClickListener {
            onActionClicked(actionCode, it)
        }
    }


    private fun onCloseClicked(onClose: () -> Unit, clickedView: View) {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
        onClose.invoke()
    }

    private fun onActionClicked(actionCode: PaymentActionCode, clickedView: View) {
        actionCode.code.copyToClipboard(context, true)
    }

    /**
     * Does nothing when no tracker is registered; reason is null for the viewed event and
     * close_button for closes.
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
}
