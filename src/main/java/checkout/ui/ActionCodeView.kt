/*
 * Renders a payment action code screen from one inflated layout and offers two binding paths. bind
 * shows the code text, wires the close icon to log a closed event before calling onClose, and
 * wires the copy button. bindActionCode instead wires a separate close button that logs nothing, a
 * copy action button, the title and the image. Construction itself logs the viewed event, and
 * trackEvent skips every event when the injector has no AnalyticsTracker.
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
import app.payments2.createBarcodeBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

/**
 * Shows a payment action code with a close icon and a button that copies the code; bindActionCode
 * also shows the code's image, or a barcode generated from the code.
 */
class ActionCodeView(
    private val context: Context,
) {
    private val view: View = View.inflate(context, R.layout.action_code_screen, null)
    private var actionCodeText: TextView = view.findViewById(R.id.action_code_text)
    private val copyCodeButton: TextView = view.findViewById(R.id.copy_code_button)
    private val logoImage: ImageView = view.findViewById(R.id.logo_image)
    private val titleText: TextView = view.findViewById(R.id.title_text)
    /**
     * Declared before init, so it is already resolved when init's trackEvent passes it to the
     * tracker.
     */
    private var checkoutModel: CheckoutModel =
        SdkBootstrap.getInjector(context).get(CheckoutModel::class.java)
    /**
     * Resolved once, on first access; getOrNull yields null when no tracker is registered, which
     * makes every trackEvent call do nothing.
     */
    private val analytics: AnalyticsTracker? by lazy {
        SdkBootstrap.getInjector(context)
            .getOrNull(AnalyticsTracker::class.java)
    }

    init {
        // Runs on construction, so each new instance logs one viewed event even if neither bind
        // method is ever called.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    fun getView(): View = view

    fun bind(
        actionCode: PaymentActionCode,
        onClose: () -> Unit,
    ) {
        actionCodeText.text = actionCode.code
        // The listeners capture this actionCode; calling bind again replaces them with listeners
        // for the new code.
        bindListeners(onClose, actionCode)
    }

    private fun bindListeners(
        onClose: () -> Unit,
        actionCode: PaymentActionCode,
    ) {
        view.findViewById<ImageView>(R.id.close_icon).setOnClickListener { onCloseClicked(onClose) }
        copyCodeButton.setOnClickListener { onActionCodeClicked(actionCode) }
    }

    private fun onCloseClicked(onClose: () -> Unit) {
        // The closed event carries the reason "close_button", while the viewed event is sent with
        // a null reason.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
        onClose()
    }

    private fun onActionCodeClicked(actionCode: PaymentActionCode) {
        // Copying only; unlike closing, this click logs no analytics event.
        actionCode.code.copyToClipboard(context, true)
    }

    private fun trackEvent(
        event: String,
        reason: String? = null,
    ) {
        getAnalytics()?.trackWithCallback(
            EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context,
            checkoutModel,
        )
    }

    @JvmName("analyticsOrNull")
    private fun getAnalytics(): AnalyticsTracker? = analytics

    fun bindActionCode(actionCode: PaymentActionCode, onClose: () -> Unit) {
        // Unlike bind, this path leaves actionCodeText untouched, and its close button calls
        // onClose without logging an event.
        bindButtons(onClose, actionCode.code)
        bindTitle(actionCode)
        bindImage(actionCode)
    }

    // Copies the action code to the clipboard.
    private fun copyCode(context: Context, code: String) {
        code.copyToClipboard(context, true)
    }

    private fun bindButtons(onClose: () -> Unit, actionCode: String) {
        view.findViewById<View>(R.id.close_button).setOnClickListener {
            onClose()
        }
        view.findViewById<ImageView>(R.id.action_button).setOnClickListener {
            copyCode(context, actionCode)
        }
    }

    private fun bindTitle(actionCode: PaymentActionCode) {
        titleText.text = actionCode.code
    }

    private fun bindImage(actionCode: PaymentActionCode) {
        val imageUrl = actionCode.imageValue
        // Both null and "" count as no image, so an imageValue of "" draws a barcode generated
        // from the code instead of loading a URL.
        if (imageUrl.isNullOrEmpty()) {
            val bitmap = createBarcodeBitmap(context, actionCode.code)
            logoImage.setImageBitmap(bitmap)
        } else {
            // Glide loads the URL asynchronously and resizes it to 700 by 700 pixels before
            // setting it on logoImage.
            Glide
                .with(context)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .override(700, 700)
                ).into(logoImage)
        }
    }
}
