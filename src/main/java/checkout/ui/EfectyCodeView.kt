/*
 * Shows a payment code and a reference with copy buttons and a close control, inflated once and
 * exposed through rootView. Construction fetches the checkout model and sends a viewed analytics
 * event. bind writes both values into the text views and wires the buttons to copy the same action
 * code it displayed. Analytics goes through trackEvent, which skips sending when no tracker is
 * injected.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.getObjectFromInjector
import app.di.getObjectFromInjectorOrNull
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
class EfectyCodeView(private val context: Context) {
    val rootView: View = View.inflate(context, R.layout.screen_efecty_code, null)

    private var primaryCodeText = rootView.findViewById<TextView>(R.id.textView_code)
    private var secondaryCodeText = rootView.findViewById<TextView>(R.id.textView_reference)
    private val copyPrimaryButton = rootView.findViewById<TextView>(R.id.textView_copy_code)
    private val copySecondaryButton = rootView.findViewById<TextView>(R.id.textView_copy_reference)
    private var checkoutModel: CheckoutModel = context.getObjectFromInjector()
    /**
     * Must stay above init, which calls trackEvent and so reads this delegate during construction.
     */
    private val analytics: AnalyticsTracker? by lazy {
        context.getObjectFromInjectorOrNull<AnalyticsTracker>()
    }

    init {
        trackEvent(event = AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    /**
     * The copy handlers capture this actionCode, so bind must be called again for them to copy new
     * values. Each setOnClickListener replaces the previous listener.
     */
    private fun bindListeners(onClose: () -> Unit, actionCode: PaymentActionCode) {
        rootView.findViewById<ImageView>(R.id.imageView_close)
            .setOnClickListener { onCloseClicked(onClose) }
        copyPrimaryButton.setOnClickListener { onCopyPrimaryClicked(actionCode) }
        copySecondaryButton.setOnClickListener { onCopySecondaryClicked(actionCode) }
    }

    private fun onCloseClicked(onClose: () -> Unit) {
        trackEvent(
            event = AnalyticsEvent.paymentInstructionsForm_closed.name,
            reason = "close_button"
        )
        onClose()
    }

    /**
     * Copying the code and copying the reference differ only in the isCode flag passed to
     * copyToClipboard.
     */
    private fun onCopyPrimaryClicked(actionCode: PaymentActionCode) {
        actionCode.code.copyToClipboard(context = this.context, isCode = true)
    }

    private fun onCopySecondaryClicked(actionCode: PaymentActionCode) {
        actionCode.reference.copyToClipboard(context = this.context, isCode = false)
    }

    private fun trackEvent(event: String, reason: String? = null) {
        analytics?.trackWithCallback(
            event = EventDTO(
                event = event,
                params = ParamsDTO(
                    reason = reason
                )
            ),
            context = context,
            checkoutModel = checkoutModel
        )
    }

    /**
     * Sets the displayed text before wiring the listeners, so copying and display use the same
     * actionCode.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        primaryCodeText.text = actionCode.code
        secondaryCodeText.text = actionCode.reference
        bindListeners(onClose, actionCode)
    }
}
