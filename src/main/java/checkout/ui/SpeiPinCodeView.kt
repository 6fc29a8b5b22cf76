package checkout.ui

import com.ridery.R

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di.getInjector
import app.payment.models.CheckoutModel
import app.payment.models.PaymentActionCode
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.ParamsDTO

/**
 * Tela do código PIN SPEI: exibe o código, permite copiá-lo para a área de
 * transferência e mostra o valor do pagamento.
 */
class SpeiPinCodeView(private val context: Context) {

    /**
     * Inflated in init. Callers add this view to their hierarchy, and it also holds close_button,
     * which bind looks up.
     */
    val rootView: View

    // ---------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------

    /** Exibe o código PIN. */
    private val pinCodeText: TextView

    /** Rótulo de confirmação exibido brevemente após a cópia. */
    private val copiedLabel: TextView

    /** Exibe o valor e a moeda do pagamento. */
    private val amountText: TextView

    /** Botão de cópia. Clique copia pinCodeText para a área de transferência. */
    private val copyButton: Button

    // ---------------------------------------------------------------------------
    // Model
    // ---------------------------------------------------------------------------

    /**
     * Model do SDK — usado como parâmetro ao rastrear eventos de analytics.
     * Obtido no bloco init via DI container do SDK.
     */
    private val checkoutModel: CheckoutModel

    /**
     * [AnalyticsTracker] do SDK, resolvido no DI container no primeiro uso:
     *  1. Se já existe instância em cache → retorna do cache
     *  2. Se existe factory → cria chamando a factory, armazena no cache e retorna
     *  3. Se existe provider → cria chamando o provider, sem cache
     *  4. Se não encontrou → null
     */
    private val eventTracker: AnalyticsTracker? by lazy {
        // Resolved on the first trackEvent call, which happens inside init. If there is no
        // registration, or the key maps to null, the tracker is null and every event is dropped.
        val injector = getInjector(context)
        val analyticsTrackerKey = AnalyticsTracker::class.java.name
        when {
            injector.instances.containsKey(analyticsTrackerKey) ->
                injector.instances[analyticsTrackerKey] as AnalyticsTracker?
            injector.factories.containsKey(analyticsTrackerKey) -> {
                // A factory result is stored in instances, so later lookups reuse the same
                // tracker. A provider result is never stored.
                val instance = injector.factories[analyticsTrackerKey]!!()
                injector.instances[analyticsTrackerKey] = instance
                instance as AnalyticsTracker?
            }
            injector.providers.containsKey(analyticsTrackerKey) ->
                injector.providers[analyticsTrackerKey]!!() as AnalyticsTracker?
            else -> null
        }
    }

    // ---------------------------------------------------------------------------
    // Inicialização (init)
    // ---------------------------------------------------------------------------

    init {
        // 1. Inflar o layout e localizar referências a todas as views necessárias.
        rootView = View.inflate(context, R.layout.screen_spei_pin_code, null)
        // Each id must exist in screen_spei_pin_code. These views are then held for the whole
        // lifetime of this object.
        pinCodeText    = rootView.findViewById(R.id.pin_code_text)
        copiedLabel    = rootView.findViewById(R.id.copied_label)
        amountText     = rootView.findViewById(R.id.amount_text)
        copyButton     = rootView.findViewById(R.id.copy_button)

        // 2. Obter o DI container do SDK — necessário para resolver [CheckoutModel].
        val injector = getInjector(context)

        // 3. Resolver o [CheckoutModel] via DI do SDK; se não injetado, lança exceção.
        val checkoutModelKey = CheckoutModel::class.java.name
        // Must be assigned before step 4, because trackEvent passes checkoutModel to the tracker.
        // Unlike the tracker, a missing registration here is fatal and construction fails.
        checkoutModel = when {
            // Já existe instância cachada no DI container → reutilizar.
            injector.instances.containsKey(checkoutModelKey) ->
                injector.instances[checkoutModelKey] as CheckoutModel

            // Existe factory registrada → chamar e cachear o resultado.
            injector.factories.containsKey(checkoutModelKey) -> {
                val instance = injector.factories[checkoutModelKey]!!()
                injector.instances[checkoutModelKey] = instance
                instance as CheckoutModel
            }

            // Existe provider registrado → chamar sem cachear.
            injector.providers.containsKey(checkoutModelKey) ->
                injector.providers[checkoutModelKey]!!() as CheckoutModel

            // Objeto não injetado no SDK → falha explícita com mensagem clara.
            else -> throw Exception("Object not injected ${CheckoutModel::class.java.canonicalName}")
        }

        // 4. Rastrear evento de visualização do formulário de instruções.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_viewed.name)

        // 5. Registrar listener de cópia no botão.
        copyButton.setOnClickListener { copyToClipboard(context) }
    }

    // ---------------------------------------------------------------------------
    // Métodos privados
    // ---------------------------------------------------------------------------

    /**
     * Copia o texto de [pinCodeText] para a área de transferência do sistema.
     *
     * Antes de copiar, rastreia o evento [AnalyticsEvent.paymentInstructionsForm_codeCopied];
     * depois exibe o rótulo de confirmação.
     */
    private fun copyToClipboard(context: Context) {
        // Tracked before the copy, so the event is sent even when no clipboard service is
        // available.
        trackEvent(AnalyticsEvent.paymentInstructionsForm_codeCopied.name)

        // Obter o serviço nativo de área de transferência.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        // Criar um ClipData com o rótulo "Spei Pin Code" e o texto do PIN.
        val clip = ClipData.newPlainText("Spei Pin Code", pinCodeText.text)
        // If the clipboard service is null, nothing is copied, but the confirmation label is still
        // shown.
        clipboard?.setPrimaryClip(clip)

        // Exibir brevemente o rótulo de confirmação ao usuário.
        showCopiedFeedback()
    }

    /**
     * Constrói um [SpannableStringBuilder] que aplica aparências de texto diferentes
     * a duas partes do mesmo texto:
     *  1. rótulo — recebe o texto do recurso string
     *  2. valor — recebe o parâmetro [s]
     *
     * @param s String com o valor a ser exibido após o rótulo.
     */
    private fun buildSpannedText(s: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()

        // 1. Aplicar a aparência do rótulo ao texto do recurso string.
        val labelSpan = TextAppearanceSpan(context, R.style.amount_label)
        // The span covers exactly the range just appended. With INCLUSIVE_EXCLUSIVE, text inserted
        // at the span's start joins it, while text at its end does not.
        val labelStart = spannable.length
        spannable.append(context.getString(R.string.amount_label))
        spannable.setSpan(labelSpan, labelStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 2. Aplicar a aparência do valor ao parâmetro s.
        //    Um espaço separa rótulo e valor.
        val valueSpan = TextAppearanceSpan(context, R.style.amount_value)
        // The value span starts at the separating space. For s = "150.0 MXN" after a 5-character
        // label, it covers indices 5 to 15, the 10 characters of " 150.0 MXN".
        val valueStart = spannable.length
        spannable.append(" $s")
        spannable.setSpan(valueSpan, valueStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * Rastreia um evento de analytics via SDK.
     *
     * @param event nome do evento (ex: [AnalyticsEvent.paymentInstructionsForm_viewed.name])
     * @param reason motivo do evento (nullable — ex: "close_button"), enviado em [ParamsDTO].
     */
    private fun trackEvent(event: String, reason: String? = null) {
        // The reason is null for every event here except the close event.
        val eventDTO = EventDTO(
            event  = event,
            params = ParamsDTO(reason = reason)
        )
        // Sem tracker registrado no DI, o evento é descartado.
        eventTracker?.trackWithCallback(eventDTO, context, checkoutModel)
    }

    /**
     * Exibe o rótulo de confirmação (copiedLabel) e agenda seu ocultamento
     * para 2 segundos depois.
     */
    private fun showCopiedFeedback() {
        // Each copy posts its own hide and earlier ones are not cancelled. After quick repeated
        // copies, the label may vanish less than 2 s after the last copy.
        copiedLabel.visibility = View.VISIBLE

        // Ocultar o rótulo após 2 s, na thread principal.
        Handler(Looper.getMainLooper()).postDelayed({
            copiedLabel.visibility = View.GONE
        }, 2000)
    }

    // ---------------------------------------------------------------------------
    // Métodos públicos
    // ---------------------------------------------------------------------------

    /**
     * Configura a view com os dados da [actionCode] (código PIN, valor e moeda)
     * e registra o listener de fechar.
     *
     * @param actionCode  objeto de ação do backend contendo o `code`, `amount` e `currency`
     * @param onClose  callback invocado quando o usuário toca no botão de fechar
     */
    fun bind(actionCode: PaymentActionCode, onClose: () -> Unit) {
        // Exibir o código PIN.
        pinCodeText.text = actionCode.code
        pinCodeText.isSelected = true

        // Formatar e exibir o valor e moeda como rótulo + valor com aparências distintas.
        amountText.text = buildSpannedText("${actionCode.amount} ${actionCode.currency}")

        // Botão de fechar — rastreia o evento e invoca o callback fornecido.
        rootView.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            // Tracked before onClose, so the event is sent even if the callback throws. Each bind
            // call replaces this listener, so only the latest onClose runs.
            trackEvent(
                event  = AnalyticsEvent.paymentInstructionsForm_closed.name,
                reason = "close_button"
            )
            onClose()
        }
    }
}
