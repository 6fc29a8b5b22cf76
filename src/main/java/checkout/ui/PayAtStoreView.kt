/*
 * Shows the pay-at-store instructions: a payment code and a reference that the user can copy
 * through two buttons. Constructing the view inflates its layout, pulls the checkout model and an
 * optional tracker from the SDK container, and logs a "viewed" event. bind supplies the data and
 * the close callback, and each button forwards to its own handler. Every analytics call passes
 * through trackEvent and is skipped when no tracker exists.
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
internal class PayAtStoreView(private val context: Context) {

    /**
     * Created without a parent view; callers attach the view property themselves.
     */
    private val rootView = View.inflate(context, R.layout.screen_pago_al_paso, null)
    private val codeView = rootView.findViewById<TextView>(R.id.codeView)
    private val descriptionView = rootView.findViewById<TextView>(R.id.descriptionView)
    private val primaryButton = rootView.findViewById<TextView>(R.id.primaryButton)
    private val secondaryButton = rootView.findViewById<TextView>(R.id.secondaryButton)

    // Required dependency: throws when the container does not provide it
    private val checkoutModel: CheckoutModel = SdkBootstrap.container(context).inject()
    // Optional dependency: null when no tracker is registered
    private val tracker by lazy { SdkBootstrap.container(context).injectOrNull<AnalyticsTracker>() }

    val view: View get() = rootView

    /**
     * Relies on declaration order: checkoutModel is assigned above, so trackEvent can use it here.
     * Moving this block higher would expose an unassigned model.
     */
    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name, null)
    }

    /**
     * Rebinding replaces the shown texts and the previous click listeners, since a view keeps only
     * one listener at a time.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        codeView.text = actionCode.code
        descriptionView.text = actionCode.reference
        bindListeners(onClose, actionCode)
    }

    private fun bindListeners(onClose: () -> Unit, actionCode: PaymentActionCode) {
        rootView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            onCloseClicked(onClose, it)
        }
        // The primary button copies the code and the secondary button copies the reference, each
        // with a different flag to copyToClipboard.
        primaryButton.setOnClickListener { onPrimaryActionClicked(actionCode, it) }
        secondaryButton.setOnClickListener { onSecondaryActionClicked(actionCode, it) }
    }

    private fun onCloseClicked(onClose: () -> Unit, clickedView: View) {
        // "close_button" is sent as the reason, and the event is logged before the caller's
        // onClose runs.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
        onClose()
    }

    private fun onPrimaryActionClicked(actionCode: PaymentActionCode, clickedView: View) {
        actionCode.code.copyToClipboard(context, true)
    }

    private fun onSecondaryActionClicked(actionCode: PaymentActionCode, clickedView: View) {
        actionCode.reference.copyToClipboard(context, false)
    }

    /**
     * When the tracker is null, the safe call skips the whole call, including creation of the
     * DTOs.
     */
    private fun trackEvent(event: String, reason: String?) {
        tracker?.trackWithCallback(
            event = EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context = context,
            checkoutModel = checkoutModel
        )
    }
}
