/*
 * Builds a payment-instructions screen for a cash payment code, inflated once per instance and
 * exposed through rootView for the caller to attach. Construction looks up the checkout model and
 * sends a viewed analytics event. bind then fills in either the ARCUS or the PAYMENTEZ section
 * from the action code and wires the close and tab controls. The two tab labels switch between
 * mirrored visibility and color states, and every analytics call goes through trackEvent, which
 * does nothing when no tracker can be injected.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.getObjectFromInjector
import app.di.getObjectFromInjectorOrNull
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.createQrBitmap
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO
class ArcusCashView(private val context: Context) {
    val rootView: View = View.inflate(context, R.layout.screen_arcus_cash, null)

    private val arcusContainer = rootView.findViewById<ConstraintLayout>(R.id.constraintLayout_arcus)
    private val paymentezContainer = rootView.findViewById<LinearLayout>(R.id.linearLayout_paymentez)
    private val toolbarTitle: TextView = rootView.findViewById(R.id.textView_otp_toolbar_title)
    private val closeButton = rootView.findViewById<View>(R.id.view_close)
    private val logoImage = rootView.findViewById<ImageView>(R.id.imageView_qr_code)
    private val arcusCodeText = rootView.findViewById<TextView>(R.id.textView_arcus_code)
    private val paymentezCodeText = rootView.findViewById<TextView>(R.id.textView_paymentez_code)
    private val tabOneLabel = rootView.findViewById<TextView>(R.id.textView_tab_one)
    private val tabTwoLabel = rootView.findViewById<TextView>(R.id.textView_tab_two)
    private val tabOneContent = rootView.findViewById<LinearLayout>(R.id.linearLayout_tab_one_content)
    private val tabTwoImage = rootView.findViewById<ImageView>(R.id.imageView_tab_two)
    private val tabOneIndicator = rootView.findViewById<View>(R.id.view_tab_one_indicator)
    private val tabTwoContent = rootView.findViewById<View>(R.id.view_tab_two_content)
    private var checkoutModel: CheckoutModel = context.getObjectFromInjector()
    /**
     * Resolved on first use, which is the viewed event sent from init. Kotlin runs initializers in
     * declaration order, so this delegate must stay above the init block or init would read it
     * before it is set.
     */
    private val analytics: AnalyticsTracker? by lazy {
        context.getObjectFromInjectorOrNull<AnalyticsTracker>()
    }

    init {
        // Sent even if bind() is never called. It carries no reason, because reason defaults to
        // null.
        trackEvent(event = AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    /**
     * Shows the first tab's content and indicator, hides the second tab's content and image, then
     * swaps the label colors. showSecondTab is the exact mirror of this, so any view added to one
     * must also be toggled in the other.
     */
    private fun showFirstTab() {
        tabTwoContent.visibility = View.GONE
        tabOneIndicator.visibility = View.VISIBLE
        tabOneContent.visibility = View.VISIBLE
        tabTwoImage.visibility = View.GONE
        tabOneLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_selected_text))
        tabTwoLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_unselected_text))
    }

    private fun showSecondTab() {
        tabOneIndicator.visibility = View.GONE
        tabTwoContent.visibility = View.VISIBLE
        tabOneContent.visibility = View.GONE
        tabTwoImage.visibility = View.VISIBLE
        tabTwoLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_selected_text))
        tabOneLabel.setTextColor(ContextCompat.getColor(context, R.color.tab_unselected_text))
    }

    /**
     * Each setOnClickListener call replaces any earlier listener, so calling bind again swaps in
     * the new onClose rather than adding a second one. Neither tab is selected here, so the
     * starting tab state is whatever the layout declares.
     */
    private fun bindListeners(onClose: () -> Unit) {
        closeButton.setOnClickListener { onCloseClicked(onClose) }
        rootView.findViewById<View>(R.id.button_close)
            .setOnClickListener { onCloseButtonClicked(onClose) }
        tabOneLabel.setOnClickListener { onFirstTabClicked() }
        tabTwoLabel.setOnClickListener { onSecondTabClicked() }
    }

    /**
     * The small close view closes without sending an analytics event, unlike the close button
     * handled below.
     */
    private fun onCloseClicked(onClose: () -> Unit) {
        onClose()
    }

    private fun onCloseButtonClicked(onClose: () -> Unit) {
        trackEvent(
            event = AnalyticsEvent.paymentInstructionsForm_closed.name,
            reason = "close_button"
        )
        onClose()
    }

    private fun onFirstTabClicked() {
        showFirstTab()
    }

    private fun onSecondTabClicked() {
        showSecondTab()
    }

    /**
     * Wraps the event name and optional reason in the network DTOs and passes the checkout model
     * fetched at construction. With no injected tracker, the ?. call skips the event silently.
     */
    private fun trackEvent(event: String, reason: String? = null) {
        analytics?.trackWithCallback(
            event = EventDTO(
                event = event,
                params = ParamsDTO(reason = reason)
            ),
            context = context,
            checkoutModel = checkoutModel
        )
    }

    // Only the ARCUS and PAYMENTEZ providers are rendered; other providers leave the screen untouched.
    private fun render(actionCode: PaymentActionCode) {
        when (actionCode.providerType) {
            "ARCUS" -> renderArcus(actionCode)
            "PAYMENTEZ" -> renderPaymentez(actionCode)
        }
    }

    private fun renderArcus(actionCode: PaymentActionCode) {
        arcusContainer.visibility = View.VISIBLE
        // The QR image encodes the same code shown as text below, drawn with a fixed color string
        // passed to createQrBitmap.
        logoImage.setImageBitmap(createQrBitmap(actionCode.code, "#F9FAFC"))
        toolbarTitle.text = context.getString(R.string.arcus_cash_title)
        tabTwoLabel.text = context.getString(R.string.arcus_cash_tab_two)
        arcusCodeText.text = actionCode.code
    }

    /**
     * Unlike the ARCUS branch, no QR image is set here, so logoImage keeps whatever the layout
     * gives it.
     */
    private fun renderPaymentez(actionCode: PaymentActionCode) {
        paymentezContainer.visibility = View.VISIBLE
        tabTwoLabel.text = context.getString(R.string.paymentez_tab_two)
        toolbarTitle.text = context.getString(R.string.paymentez_title)
        paymentezCodeText.text = actionCode.code
    }

    /**
     * Meant to be called after construction: render fills in the provider section, then
     * bindListeners attaches the handlers that call onClose. Any other providerType still gets
     * working close and tab controls.
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        render(actionCode)
        bindListeners(onClose)
    }
}
