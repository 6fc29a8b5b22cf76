/*
 * Shows payment instructions for one payment action code. bind sets the code as the title, shows
 * either a barcode drawn from the code or a remote image, and wires the close and copy buttons.
 * Analytics events go through the injected tracker only when one is registered. A "viewed" event
 * is sent on construction and a "closed" event when the close button is clicked. bind should
 * follow construction, since the view has no content or listeners until then.
 */
package checkout.ui

import com.ridery.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.getInjector
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import app.payments2.copyToClipboard
import app.payments2.createBarcodeBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

class BoletoView(private val context: Context) {
	private val rootView: View = View.inflate(context, R.layout.screen_boleto, null)
	private val logoImage: ImageView = rootView.findViewById(R.id.logo_image)
	private val titleText: TextView = rootView.findViewById(R.id.title_text)
	/**
	 * Injected once and passed with every tracked event.
	 */
	private var checkoutModel: CheckoutModel = getInjector(context).inject()

	// The tracker is optional: null when nothing is registered for it.
	private val tracker: AnalyticsTracker? by lazy { getInjector(context).injectOrNull() }

	/**
	 * Runs on construction, before bind, so the viewed event is sent even if bind is never called.
	 */
	init {
		trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
	}

	fun getView(): View {
		return rootView
	}

	private fun copyCode(context: Context, text: String) {
		text.copyToClipboard(context, true)
	}

	private fun bindListeners(onClose: () -> Unit, actionCode: String) {
		rootView.findViewById<View>(R.id.close_button).setOnClickListener {
			trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
			onClose()
		}
		rootView.findViewById<ImageView>(R.id.copy_button).setOnClickListener {
			copyCode(context, actionCode)
		}
	}

	/**
	 * The optional reason is sent as params.reason, and is null when omitted.
	 */
	private fun trackEvent(event: String, reason: String? = null) {
		// With no tracker registered, the call is skipped and no event is sent.
		tracker?.trackWithCallback(
			EventDTO(
				event = event,
				params = ParamsDTO(
					reason = reason
				)
			), context, checkoutModel
		)
	}

	private fun showLogo(actionCode: PaymentActionCode) {
		// A null or empty imageValue falls back to a barcode drawn from the code. Otherwise Glide
		// loads the image resized to 700 by 700.
		if (actionCode.imageValue.isNullOrEmpty()) {
			val bitmap = createBarcodeBitmap(context, actionCode.code)
			logoImage.setImageBitmap(bitmap)
		} else {
			Glide.with(context)
				.load(actionCode.imageValue)
				.apply(RequestOptions().override(700, 700))
				.into(logoImage)
		}
	}

	private fun showTitle(actionCode: PaymentActionCode) {
		titleText.text = actionCode.code
	}

	fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
		// The copy button gets the same code string that showTitle displays, so the copied text
		// matches the title.
		bindListeners(onClose, actionCode.code)
		showTitle(actionCode)
		showLogo(actionCode)
	}

}
