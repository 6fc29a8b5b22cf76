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
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

/**
 * Shows a provider's payment code (a PIX code, for example): the code's image, or one drawn from
 * the code when the action has none, the code with a copy button, a close icon and a button that
 * gives the payment up.
 */
class ProviderCodeView(private val context: Context) {

    val view: View = View.inflate(context, R.layout.screen_provider_code, null)
    private val codeText: TextView = view.findViewById(R.id.provider_code_text)
    private val codeImage: ImageView = view.findViewById(R.id.provider_code_image)
    private val copyButton: TextView = view.findViewById(R.id.provider_copy_button)
    private val finishButton: TextView = view.findViewById(R.id.provider_finish_button)
    private val closeIcon: ImageView = view.findViewById(R.id.provider_close_icon)

    private val checkoutModel: CheckoutModel = SdkBootstrap.container(context).inject()
    // Optional: with no tracker registered, no event is sent.
    private val tracker by lazy { SdkBootstrap.container(context).injectOrNull<AnalyticsTracker>() }

    init {
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name, null)
    }

    /**
     * [onFinish] runs when the payer gives the payment up, [onClose] when the screen is closed.
     */
    fun bind(action: PaymentActionCode, onFinish: () -> Unit, onClose: () -> Unit) {
        codeText.text = action.code
        bindImage(action)
        copyButton.setOnClickListener { action.code.copyToClipboard(context, true) }
        finishButton.setOnClickListener {
            trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "cancel_button")
            onFinish()
        }
        closeIcon.setOnClickListener {
            trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
            onClose()
        }
    }

    private fun bindImage(action: PaymentActionCode) {
        val imageUrl = action.imageValue
        if (imageUrl.isNullOrEmpty()) {
            codeImage.setImageBitmap(createBarcodeBitmap(context, action.code))
        } else {
            Glide.with(context).load(imageUrl).into(codeImage)
        }
    }

    private fun trackEvent(event: String, reason: String?) {
        tracker?.trackWithCallback(
            event = EventDTO(event = event, params = ParamsDTO(reason = reason)),
            context = context,
            checkoutModel = checkoutModel
        )
    }
}
