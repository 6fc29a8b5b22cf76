/*
 * Shows a payment code and its reference with buttons to copy each and a close button, logging a
 * viewed event when built and a closed event on close. bind fills the texts and wires all clicks,
 * so the buttons do nothing before it runs.
 */
package checkout.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.inject
import app.di.injector
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
import com.ridery.R

internal class PaymentInstructionsView(private val context: Context) {

    val rootView: View = View.inflate(context, R.layout.screen_punto_pago_code, null)

    private var codeText = rootView.findViewById<TextView>(R.id.code_text)
    private var instructionsText = rootView.findViewById<TextView>(R.id.instructions_text)
    private val primaryActionButton = rootView.findViewById<TextView>(R.id.primary_action_button)
    private val secondaryActionButton = rootView.findViewById<TextView>(R.id.secondary_action_button)

    private var checkoutModel: CheckoutModel = inject(context)
    private val analytics: AnalyticsTracker? by lazy { context.injector.optional() }

    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    private fun trackEvent(event: String, reason: String? = null) {
        analytics?.trackWithCallback(
            EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context = context,
            checkoutModel = checkoutModel
        )
    }

    /**
     * Close, primary and secondary listeners are replaced on every call, so rebinding points them
     * at the newest action code.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        codeText.text = actionCode.code
        instructionsText.text = actionCode.reference
        bindClickListeners(onClose, actionCode)
    }

    private fun bindClickListeners(
        onClose: () -> Unit,
        actionCode: PaymentActionCode
    ) {
        // Looked up here rather than held in a field; the close reason sent with analytics is the
        // literal button name.
        rootView.findViewById<ImageView>(R.id.close_button)
            .setOnClickListener {
                trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
                onClose()
            }
        // The code is copied with the flag set to true and the reference with it false.
        primaryActionButton.setOnClickListener { actionCode.code.copyToClipboard(context, true) }
        secondaryActionButton.setOnClickListener { actionCode.reference.copyToClipboard(context, false) }
    }
}
