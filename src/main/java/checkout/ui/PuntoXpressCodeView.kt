/*
 * Shows a single payment code with one button that copies it, plus a close button. The layout is
 * inflated and dependencies are resolved at construction, and a "viewed" analytics event is
 * recorded then. bind sets the code text and attaches both listeners. Close logs a "closed" event
 * before handing control to the caller.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
internal class PuntoXpressCodeView(private val context: Context) {

    /**
     * Uses its own view ids and has no description field, unlike the other instruction screens.
     */
    private val rootView = View.inflate(context, R.layout.punto_xpress_code, null)
    private val codeView = rootView.findViewById<TextView>(R.id.puntoCodeView)
    private val primaryButton = rootView.findViewById<TextView>(R.id.puntoPrimaryButton)

    // Required dependency: throws when the container does not provide it
    private val checkoutModel: CheckoutModel = SdkBootstrap.container(context).inject()
    // Optional dependency: null when no tracker is registered
    private val tracker by lazy { SdkBootstrap.container(context).injectOrNull<AnalyticsTracker>() }

    val view: View get() = rootView

    /**
     * Placed after the property declarations so checkoutModel is already assigned when trackEvent
     * reads it.
     */
    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name, null)
    }

    /**
     * Each call replaces the code text and both click listeners.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        codeView.text = actionCode.code
        bindListeners(onClose, actionCode)
    }

    private fun bindListeners(onClose: () -> Unit, actionCode: PaymentActionCode) {
        rootView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            onCloseClicked(onClose, it)
        }
        primaryButton.setOnClickListener { onActionClicked(actionCode, it) }
    }

    private fun onCloseClicked(onClose: () -> Unit, clickedView: View) {
        // The event goes out before onClose, so it is recorded even if the caller discards this
        // view.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
        onClose()
    }

    private fun onActionClicked(actionCode: PaymentActionCode, clickedView: View) {
        actionCode.code.copyToClipboard(context, true)
    }

    /**
     * A missing tracker makes this a no-op.
     */
    private fun trackEvent(event: String, reason: String?) {
        tracker?.trackWithCallback(
            event = EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context = context,
            checkoutModel = checkoutModel,
        )
    }
}
