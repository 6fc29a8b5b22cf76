/*
 * Sets up and drives a checkout flow from a host activity. initCheckout saves the session, country
 * and merchant session values, registers the shared CheckoutModel and CardDeployedInformation, may
 * trigger the config and session requests, stores the caller's callbacks and registers the
 * activity-result launchers. startSdkLiteCheckout then records the chosen payment method, logs a
 * confirmation event and launches StartCheckoutActivity through the launcher that initCheckout
 * created, so initCheckout must run first. When a launched activity returns, the result handlers
 * read the TOKEN and PAYMENT_STATE extras and pass them through TokenCallback and StateCallback to
 * the callbacks held in this file's top-level variables. Most other declarations are
 * payment-method type strings with public getters.
 */
package checkout.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.CheckoutRequester
import app.analytics.ConfigRequester
import app.di.SdkBootstrap
import app.payment.models.CheckoutModel
import app.payments2.orFalse
import app.ui.cardpayment.CardDeployedInformation
import app.ui.cardpayment.PaymentSelected
import com.valrenix.payments.features.payment.ui.activities.StartCheckoutActivity
import com.valrenix.payments.network.services.core.models.EventDTO
import com.valrenix.payments.network.services.core.models.HeadersDTO
import com.valrenix.payments.preferences.PreferenceKey
import com.valrenix.payments.preferences.PrefsManager
import cyvivel.YunoClient

/**
 * Only initCheckout sets this, and launching before that call throws
 * UninitializedPropertyAccessException.
 */
private lateinit var startCheckoutLauncher: ActivityResultLauncher<Intent>

fun ComponentActivity.initCheckout(
    checkoutSession: String = "",
    countryCode: String = "",
    onPaymentTokenReady: ((String) -> Unit)? = null,
    onPaymentStateResult: ((String) -> Unit)? = null,
    merchantSessionId: String? = null,
) {
    val prefsManager =
        SdkBootstrap.getInstance(PrefsManager::class.java, this)

    val checkoutSessionKey = PreferenceKey(key = "CHECKOUT_SESSION_PREFERENCE_KEY", "")
    val countryCodeKey = PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", "")
    val merchantSessionIdKey = PreferenceKey("MERCHANT_SESSION_ID_PREFERENCE_KEY", "")

    // Each value is cleared and rewritten only when it is non-empty, so an empty argument leaves
    // the value an earlier call stored; every key defaults to an empty string.
    if (checkoutSession.isNotEmpty()) {
        prefsManager.apply {
            clear(this@initCheckout, checkoutSessionKey)
            put(this@initCheckout, checkoutSessionKey, checkoutSession)
        }
    }

    if (countryCode.isNotEmpty()) {
        prefsManager.apply {
            clear(this@initCheckout, countryCodeKey)
            put(this@initCheckout, countryCodeKey, countryCode)
        }
    }

    if (merchantSessionId?.isNotEmpty().orFalse()) {
        prefsManager.apply {
            clear(this@initCheckout, merchantSessionIdKey)
            put(this@initCheckout, merchantSessionIdKey, merchantSessionId.orEmpty())
        }
    }

    // The CheckoutModel gets the raw arguments, empty ones included, unlike the preference writes
    // above; storePaymentSelection and openStartCheckout later fetch this instance.
    SdkBootstrap.registerSingleton(
        CheckoutModel(checkoutSession, countryCode, merchantSessionId = merchantSessionId),
        this
    )

    SdkBootstrap.registerSingleton(
        CardDeployedInformation(),
        this
    )

    val client = YunoClient.getInstance(this)
    // The config and session requests run only when the client's analytics flag is on, and the
    // session is loaded with checkoutSession exactly as passed.
    if (client.config.isAnalyticsEnabled) {
        val configRequester = SdkBootstrap.getInstance(ConfigRequester::class.java, this)
        configRequester()
        val sessionRequester =
            SdkBootstrap.getInstance(CheckoutRequester::class.java, this)
        sessionRequester.loadSession(checkoutSession)
    }

    // A null callback argument keeps any callback that an earlier call set.
    onPaymentTokenReady?.let {
        tokenCallback = it
    }

    onPaymentStateResult?.let {
        stateCallback = it
    }

    // registerForActivityResult must be called before the activity reaches STARTED, so this call
    // belongs in onCreate or earlier; each call overwrites all three file-level launchers.
    startCheckoutLauncher = registerStartCheckoutLauncher(this)
    stateLauncher = registerStateLauncher(this)
    paymentLauncher = registerPaymentLauncher(this)
}

private fun openStartCheckout(activity: Activity, sdkType: String) {
    val checkoutModel = SdkBootstrap.getInstance(CheckoutModel::class.java, activity)
    // The tracker is optional: when none is registered, no event is sent, but the checkout
    // activity still launches.
    val analytics = SdkBootstrap.getInstanceOrNull(AnalyticsTracker::class.java, activity)
    analytics?.trackWithCallback(
        event = EventDTO(
            event = AnalyticsEvent.paymentMethod_confirmed.name,
            headers = HeadersDTO(
                sdkType = sdkType,
            )
        ),
        context = activity,
        checkoutModel = checkoutModel
    )

    val startCheckoutIntent = Intent(activity, StartCheckoutActivity::class.java)

    // The result of this launch comes back to handleStartCheckoutResult.
    startCheckoutLauncher.launch(startCheckoutIntent)
}

/**
 * A non-null onPaymentTokenReady replaces the token callback that initCheckout set; the selection
 * is stored and the tracker identified before the checkout activity opens.
 */
fun Activity.startSdkLiteCheckout(paymentSelected: PaymentSelected, onPaymentTokenReady: ((String) -> Unit)?) {
    onPaymentTokenReady?.let {
        tokenCallback = it
    }

    storePaymentSelection(paymentSelected, this)
    SdkBootstrap.getInstanceOrNull(AnalyticsTracker::class.java, this)?.identify("SDK_LITE")
    openStartCheckout(this, "SDK_LITE")
}

private fun storePaymentSelection(paymentSelected: PaymentSelected, context: Context) {
    val prefsManager = SdkBootstrap.getInstance(PrefsManager::class.java, context)

    val paymentSelectedTokenKey = PreferenceKey(key = "PAYMENT_SELECTED_TOKEN_PREFERENCE_KEY", "")
    val paymentTypeKey = PreferenceKey(key = "PAYMENT_SELECTED_TYPE_PREFERENCE_KEY", "")

    // The type and the vaulted token are saved only when non-empty, while the selection itself is
    // always set on the shared CheckoutModel.
    if (paymentSelected.paymentMethodType.isNotEmpty()) {
        prefsManager.apply {
            clear(context, paymentTypeKey)
            put(context, paymentTypeKey, paymentSelected.paymentMethodType)
        }
    }

    if (paymentSelected.vaultedToken?.isNotEmpty().orFalse()) {
        prefsManager.apply {
            clear(context, paymentSelectedTokenKey)
            put(context, paymentSelectedTokenKey, paymentSelected.vaultedToken.orEmpty())
        }
    }

    val checkoutModel = SdkBootstrap.getInstance(CheckoutModel::class.java, context)
    checkoutModel.paymentSelected = paymentSelected
}

/**
 * Kept at file level so the result handlers can still reach it after initCheckout returns; the
 * internal getter exposes it to TokenCallback.
 */
private var tokenCallback: ((String) -> Unit)? = null
internal fun getTokenCallback() = tokenCallback

private var stateCallback: ((String) -> Unit)? = null
internal fun getStateCallback() = stateCallback

/**
 * Each method type is an internal constant with a public getter, because internal declarations are
 * not visible outside the module.
 */
internal const val addiType = "ADDI"
fun getAddiType() = addiType

internal const val pixType = "PIX"
fun getPixType() = pixType

internal const val speiType = "SPEI"
fun getSpeiType() = speiType

internal const val codiType = "CODI"
fun getCodiType() = codiType

internal const val nuPayType = "NU_PAY"
fun getNuPayType() = nuPayType

internal const val pseType = "PSE"
fun getPseType() = pseType

internal const val clickToPayType = "CLICK_TO_PAY"
fun getClickToPayType() = clickToPayType

internal const val cashType = "CASH"
fun getCashType() = cashType

internal const val cardType = "CARD"
fun getCardType() = cardType

internal const val efectyType = "EFECTY"
fun getEfectyType() = efectyType

internal const val alfamartType = "ALFAMART"
fun getAlfamartType() = alfamartType

internal const val puntoPagoType = "PUNTO_PAGO"
fun getPuntoPagoType() = puntoPagoType

internal const val daviplataType = "DAVIPLATA"
fun getDaviplataType() = daviplataType

internal const val nequiType = "NEQUI"
fun getNequiType() = nequiType

internal const val sencillitoType = "SENCILLITO"
fun getSencillitoType() = sencillitoType

internal const val pagoFacilType = "PAGO_FACIL"
fun getPagoFacilType() = pagoFacilType

internal const val puntoXpressType = "PUNTO_XPRESS"
fun getPuntoXpressType() = puntoXpressType

internal const val rapiPagoType = "RAPI_PAGO"
fun getRapiPagoType() = rapiPagoType

internal const val bancoPopularType = "BANCO_POPULAR"
fun getBancoPopularType() = bancoPopularType

internal const val transferencia30Type = "TRANSFERENCIA_30"
fun getTransferencia30Type() = transferencia30Type

internal const val boletoType = "BOLETO"
fun getBoletoType() = boletoType

internal const val bankTransferArType = "BANK_TRANSFER_AR"

fun getBankTransferArType() = bankTransferArType

/**
 * Google Pay
 */

internal const val googlePayType = "GOOGLE_PAY"

fun getGooglePayType() = googlePayType

/**
 * Pago al paso
 */

internal const val pagoAlPasoType = "PAGO_AL_PASO"

fun getPagoAlPasoType() = pagoAlPasoType

internal const val sevenElevenType = "7ELEVEN"

fun getSevenElevenType() = sevenElevenType

private fun registerPaymentLauncher(host: ComponentActivity) =
    host.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handlePaymentResult)

/**
 * Both extras come from result.data, so when no intent is returned both are null and neither
 * callback fires; the token is delivered before the state.
 */
private fun handlePaymentResult(result: ActivityResult) {
    // Token
    val token = result.data?.getStringExtra("TOKEN")
    TokenCallback(token)

    val state = result.data?.getStringExtra("PAYMENT_STATE")
    StateCallback(state)
}

private fun registerStateLauncher(host: ComponentActivity) =
    host.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleStateResult)

/**
 * Only the PAYMENT_STATE extra is passed on here.
 */
private fun handleStateResult(result: ActivityResult) {
    // state
    val state = result.data?.getStringExtra("PAYMENT_STATE")
    StateCallback(state)
}

private fun registerStartCheckoutLauncher(host: ComponentActivity) =
    host.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleStartCheckoutResult)

/**
 * The token callback runs first and the state callback second, and each runs only if its extra is
 * present.
 */
private fun handleStartCheckoutResult(result: ActivityResult) {
    val token = result.data?.getStringExtra("TOKEN")
    TokenCallback(token)

    // state
    val state = result.data?.getStringExtra("PAYMENT_STATE")
    StateCallback(state)
}

/**
 * Registered in initCheckout; its results go to handleStateResult.
 */
private lateinit var stateLauncher: ActivityResultLauncher<Intent>

/**
 * Registered in initCheckout; its results go to handlePaymentResult.
 */
private lateinit var paymentLauncher: ActivityResultLauncher<Intent>
