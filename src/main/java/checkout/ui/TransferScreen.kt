/*
 * Shows transfer instructions. Construction inflates the layout, resolves the CheckoutModel from
 * the injector (throwing if it is not registered) and sends a viewed analytics event. bind then
 * registers the close and copy listeners and loads the action's code and image. The analytics
 * tracker is looked up lazily on the first event and may be absent, in which case events are
 * dropped.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

/**
 * Tela de instruções de transferência.
 *
 * Mostra a imagem e o código da ação e registra os botões de fechar e do código.
 */
class TransferScreen(private val context: Context) {

    val rootView: View
    private val logoImage: ImageView
    private val codeText: TextView
    private val checkoutModel: CheckoutModel

    /**
     * Uses the same lookup order as CheckoutModel below, but a missing registration yields null
     * instead of throwing. The lazy block runs only once, so a null result stays null for this
     * screen.
     */
    private val eventTracker: AnalyticsTracker? by lazy {
        val injector = getInjector(context)
        val key = AnalyticsTracker::class.java.name
        when {
            injector.instances.containsKey(key) ->
                injector.instances[key] as AnalyticsTracker?
            injector.factories.containsKey(key) ->
                injector.factories[key]!!().also { injector.instances[key] = it } as AnalyticsTracker?
            injector.providers.containsKey(key) ->
                injector.providers[key]!!() as AnalyticsTracker?
            else -> null
        }
    }

    init {
        rootView = View.inflate(context, R.layout.screen_transferencia_30, null)
        logoImage  = rootView.findViewById(R.id.logo_image)
        // codeText is bound to code_text and displays actionCode.code.
        codeText = rootView.findViewById(R.id.code_text)

        val injector = getInjector(context)
        val key = CheckoutModel::class.java.name
        // Checks for a cached instance first, then a factory whose result is stored in instances,
        // then a provider that is called without caching.
        checkoutModel = when {
            injector.instances.containsKey(key) ->
                injector.instances[key] as CheckoutModel
            injector.factories.containsKey(key) ->
                injector.factories[key]!!().also { injector.instances[key] = it } as CheckoutModel
            injector.providers.containsKey(key) ->
                injector.providers[key]!!() as CheckoutModel
            else -> throw Exception("Object not injected ${CheckoutModel::class.java.canonicalName}")
        }

        // Must come after the checkoutModel assignment, because trackEvent passes that model to
        // the tracker.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)
    }

    /** Copia o [code] para a área de transferência. */
    private fun copyCode(context: Context, code: String) {
        code.copyToClipboard(context, true)
    }

    private fun trackEvent(event: String, reason: String? = null) {
        val eventDTO = EventDTO(event = event, params = ParamsDTO(reason = reason))
        eventTracker?.trackWithCallback(eventDTO, context, checkoutModel)
    }

    /** Registra OnClickListeners para fechar e para o botão do código. */
    private fun setClickListeners(onClose: () -> Unit, code: String) {
        // Closing sends the closed event with reason close_button before calling onClose.
        rootView.findViewById<View>(R.id.close_button).setOnClickListener {
            trackEvent(AnalyticsEvent.paymentInstructionsForm_closed.name, "close_button")
            onClose()
        }
        rootView.findViewById<ImageView>(R.id.copy_icon).setOnClickListener {
            // Copies the code captured at bind time, not the current text of codeText.
            copyCode(context, code)
        }
    }

    private fun bindActionInfo(actionCode: PaymentActionCode) {
        codeText.text = actionCode.code

        // Glide loads imageValue asynchronously into the logo view and requests a 700 by 700 pixel
        // size.
        Glide.with(context)
            .load(actionCode.imageValue)
            .apply(RequestOptions().override(700, 700))
            .into(logoImage)
    }

    /** Configura a tela com os dados da [actionCode]. */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        // Calling bind again replaces both click listeners with ones that hold the new code.
        setClickListeners(onClose, actionCode.code)
        bindActionInfo(actionCode)
    }
}
