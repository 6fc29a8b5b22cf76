/*
 * Starts Google Pay checkout for a payment action. Construction resolves the payment parameters
 * repository from the injector, reads the merchant name from it, and creates the payments client
 * from the context, which must be an Activity. launchGooglePay stores the error callback and asks
 * the client whether the user can pay. A true answer builds the payment data request from the
 * action's amount, currency, gateway, merchant id and merchant name, then hands the
 * loadPaymentData task to AutoResolveHelper; a false answer calls the error callback. The payment
 * result reaches the Activity under request code 991 and is not returned here.
 */
package checkout.ui

import android.app.Activity
import android.content.Context
import app.di.getInjector
import app.payment.models.PaymentActionSdkProvider
import app.payments2.GooglePayRequests
import repositories.ParamsRepositoryPayment
import checkout.flow.googlePayType
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import java.util.Locale

/**
 * Handles the Google Pay payment flow.
 *
 * Flow:
 * 1. Check eligibility via PaymentsClient.isReadyToPay()
 * 2. If eligible, launch loadPaymentData() with request code 991
 * 3. If not eligible, invoke the error callback
 */
class GooglePayAction(private val context: Context) {

    private var paymentsClient: PaymentsClient
    private var paymentsRepository: ParamsRepositoryPayment?
    private var onErrorCallback: (() -> Unit)? = null
    /**
     * Set once during construction, so later changes in the repository do not reach later payment
     * requests.
     */
    private var merchantName: String = ""

    /** Reads the "MERCHANT_NAME" parameter of the Google Pay payment method, or "". */
    private fun loadMerchantName() {
        // Takes the first entry whose type equals googlePayType. A null repository or value, no
        // matching entry, null params or no MERCHANT_NAME entry all leave the name empty.
        val payment = paymentsRepository?.value?.firstOrNull { it.paymentMethodType == googlePayType }
        var name = ""
        if (payment != null) {
            val params = payment.params
            if (params != null) {
                val merchantParam = params.firstOrNull { it.paramId == "MERCHANT_NAME" }
                name = merchantParam?.value ?: ""
            }
        }
        merchantName = name
    }

    private fun startPaymentFlow(actionSdkProvider: PaymentActionSdkProvider, context: Context) {
        val amount = actionSdkProvider.amount
        // Lowercased with Locale.ROOT so the gateway string does not depend on the device
        // language.
        val gateway = actionSdkProvider.gateway.lowercase(Locale.ROOT)
        val merchantId = actionSdkProvider.merchantId

        val paymentDataRequest = GooglePayRequests.buildPaymentDataRequest(
            amount, actionSdkProvider.currency, gateway, merchantId, merchantName
        )

        // The JSON built by GooglePayRequests goes into the Wallet request type through its string
        // form.
        val requestData = PaymentDataRequest.fromJson(paymentDataRequest.toString())

        // The cast requires an Activity, and that Activity receives the outcome in its result
        // callback with request code 991.
        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(requestData),
            context as Activity,
            991
        )
    }

    private fun checkReadyToPay(context: Context, actionSdkProvider: PaymentActionSdkProvider) {
        val isReadyQuery = GooglePayRequests.buildIsReadyToPayRequest(actionSdkProvider.currency)
        val readyTask = paymentsClient.isReadyToPay(
            IsReadyToPayRequest.fromJson(isReadyQuery?.toString() ?: "")
        )

        // getResult rethrows a failed task as ApiException inside this listener. A true result
        // starts the payment flow, false reports through onErrorCallback, and null does nothing.
        readyTask.addOnCompleteListener { task ->
            val result: Boolean? = task.getResult(ApiException::class.java)
            if (result != null) {
                if (result) {
                    startPaymentFlow(actionSdkProvider, context)
                } else {
                    onErrorCallback?.invoke()
                }
            }
        }
    }

    init {
        val injector = getInjector(context)
        // Lookup order is a cached instance first, then a factory whose product is cached for
        // later lookups, then a provider that is called afresh each time. If none is registered,
        // construction throws.
        paymentsRepository = when {
            injector.instances.containsKey(ParamsRepositoryPayment::class.java.name) -> {
                injector.instances[ParamsRepositoryPayment::class.java.name]
            }
            injector.factories.containsKey(ParamsRepositoryPayment::class.java.name) -> {
                injector.factories[ParamsRepositoryPayment::class.java.name]!!().apply {
                    injector.instances.put(ParamsRepositoryPayment::class.java.name, this)
                }
            }
            injector.providers.containsKey(ParamsRepositoryPayment::class.java.name) ->
                injector.providers[ParamsRepositoryPayment::class.java.name]!!()
            else -> throw Exception("Object not injected ${ParamsRepositoryPayment::class.java.canonicalName}")
        } as ParamsRepositoryPayment?

        loadMerchantName()

        // Created after the repository and merchant name are set, and the cast throws if the
        // context is not an Activity.
        paymentsClient = GooglePayRequests.createPaymentsClient(context as Activity)
    }

    fun launchGooglePay(actionSdkProvider: PaymentActionSdkProvider, onError: () -> Unit) {
        // Replaces any callback from an earlier launch, and the ready check reads it when its task
        // completes.
        onErrorCallback = onError
        checkReadyToPay(context, actionSdkProvider)
    }
}
