package app.payments2

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Builds Google Pay API gateway tokenization requests.
 */
object GooglePayRequests {

    /** Base request object for Google Pay gateway tokenization, copied by each request. */
    private val baseRequest: JSONObject = run {
        // Version 2.0 of the Google Pay request format. Both builders start from a copy of it.
        val json = JSONObject()
        json.put("apiVersion", 2)
        json.put("apiVersionMinor", 0)
        json
    }

    // ===============================
    // region === Request Builders ===
    // ===============================

    /**
     * Builds a payment data request for the given amount, currency, and gateway configuration.
     *
     * @param price Payment amount (e.g. 1.0 for $1.00).
     * @param currency ISO 4217 currency code (e.g. "USD", "BRL").
     * @param gateway Payment gateway identifier.
     * @param merchantId Gateway merchant ID.
     * @param merchantName Display name of the merchant in the Google Pay sheet.
     * @return [JSONObject] for the payment data request, or null if construction fails.
     */
    fun buildPaymentDataRequest(
        price: Double,
        currency: String,
        gateway: String,
        merchantId: String,
        merchantName: String,
    ): JSONObject? = try {
        // A copy of baseRequest, so the shared object stays as it is.
        val paymentDataRequest = JSONObject(baseRequest.toString())

        paymentDataRequest.put(
            "allowedPaymentMethods",
            JSONArray().put(
                buildPaymentMethod(gateway, merchantId, currency)
            ),
        )

        // The price is sent as a plain decimal with two places, as Google Pay reads totalPrice, so
        // 1.0 becomes "1.00", 12.5 becomes "12.50" and 1.0E7 becomes "10000000.00".
        paymentDataRequest.put("transactionInfo", buildTransactionInfo(BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString(), currency))
        paymentDataRequest.put("merchantInfo", buildMerchantInfo(merchantName))

        val shippingAddressParameters = JSONObject()
        shippingAddressParameters.put("phoneNumberRequired", false)
        // These settings have no visible effect while shippingAddressRequired is false below.
        shippingAddressParameters.put("allowedCountryCodes", JSONArray(listOf("US", "GB", "BR")))

        paymentDataRequest.put("shippingAddressParameters", shippingAddressParameters)
        paymentDataRequest.put("shippingAddressRequired", false)
        paymentDataRequest.put("emailRequired", true)

        paymentDataRequest
    } catch (e: JSONException) {
        null
    }

    /**
     * Builds an "is ready to pay" request to check Google Pay availability.
     *
     * @param currency ISO 4217 currency code used to scope allowed card networks.
     * @return [JSONObject] for the readiness check, or null if construction fails.
     */
    fun buildIsReadyToPayRequest(currency: String): JSONObject? = try {
        // A copy of baseRequest, so the shared object stays as it is.
        val isReadyToPayRequest = JSONObject(baseRequest.toString())
        // The readiness check uses the card method without a tokenization specification. Only
        // buildPaymentDataRequest adds one.
        isReadyToPayRequest.put(
            "allowedPaymentMethods",
            JSONArray().put(buildCardPaymentMethod(currency))
        )
        isReadyToPayRequest
    } catch (e: JSONException) {
        null
    }

    // =============================
    // region === Payment Methods ===
    // =============================

    /**
     * Card payment method descriptor for gateway tokenization.
     *
     * @param currency ISO 4217 currency code used to scope allowed networks.
     */
    private fun buildCardPaymentMethod(currency: String): JSONObject {
        val cardPaymentMethod = JSONObject()
        val parameters = JSONObject()
        parameters.put("allowedAuthMethods", allowedAuthMethods)
        // The comparison is case-sensitive. Only "BRL" selects the Brazil list, with ELO and debit
        // brands, and "brl" gets the general list.
        parameters.put(
            "allowedCardNetworks",
            if (currency == "BRL") brazilCardNetworks else allowedCardNetworks
        )
        parameters.put("assuranceDetailsRequired", true)
        // With billingAddressRequired set, the "FULL" format below requests the complete billing
        // address.
        parameters.put("billingAddressRequired", true)

        val billingAddressParameters = JSONObject()
        billingAddressParameters.put("format", "FULL")
        parameters.put("billingAddressParameters", billingAddressParameters)

        cardPaymentMethod.put("type", "CARD")
        cardPaymentMethod.put("parameters", parameters)
        return cardPaymentMethod
    }

    /**
     * Full payment method descriptor including tokenization spec.
     *
     * @param gateway Payment gateway identifier.
     * @param merchantId Gateway merchant ID.
     * @param currency ISO 4217 currency code.
     */
    private fun buildPaymentMethod(gateway: String, merchantId: String, currency: String): JSONObject {
        // The card method is built fresh, so adding the tokenization spec here leaves the
        // readiness-check method unchanged.
        val paymentMethod = buildCardPaymentMethod(currency)
        paymentMethod.put("tokenizationSpecification", buildTokenizationSpecification(gateway, merchantId))
        return paymentMethod
    }

    private fun buildTokenizationSpecification(
        gateway: String,
        gatewayMerchantId: String,
    ): JSONObject {
        val tokenizationSpecification = JSONObject()
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY")
        tokenizationSpecification.put(
            "parameters",
            JSONObject(
                mapOf(
                    "gateway" to gateway,
                    "gatewayMerchantId" to gatewayMerchantId,
                ),
            ),
        )
        return tokenizationSpecification
    }

    // ===============================
    // region === Transaction Info  ===
    // ===============================

    /**
     * Transaction information sent to Google Pay.
     *
     * @param totalPrice Formatted price string.
     * @param currencyCode ISO 4217 currency code.
     */
    private fun buildTransactionInfo(totalPrice: String, currencyCode: String): JSONObject {
        val transactionInfo = JSONObject()
        transactionInfo.put("totalPrice", totalPrice)
        transactionInfo.put("totalPriceStatus", "FINAL")
        // The country is derived from the currency, not passed in. "BRL" gives "BR".
        transactionInfo.put("countryCode", countryCodeForCurrency(currencyCode))
        transactionInfo.put("currencyCode", currencyCode)
        return transactionInfo
    }

    /**
     * Any currency not listed, for example "COP", falls back to "US". The euro names no one country
     * ("EU" is none in ISO 3166), so it gets the same "US".
     */
    private fun countryCodeForCurrency(currency: String): String = when (currency) {
        "USD" -> "US"
        "BRL" -> "BR"
        "EUR" -> "US"
        "GBP" -> "GB"
        "JPY" -> "JP"
        "MXN" -> "MX"
        "CAD" -> "CA"
        "AUD" -> "AU"
        "CLP" -> "CL"
        else -> "US"
    }

    // ===============================
    // region === Merchant Info  ===
    // ===============================

    /**
     * @param merchantName Display name in the Google Pay sheet.
     */
    private fun buildMerchantInfo(merchantName: String): JSONObject {
        val merchantInfo = JSONObject()
        merchantInfo.put("merchantName", merchantName)
        return merchantInfo
    }

    /** PaymentsClient configured for Google Pay gateway tokenization. */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        // The environment comes from the SDK setting, so production SDK builds get a production
        // PaymentsClient.
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(CardNetworks.getEnvironment(activity))
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    // region === Companion Objects & Constants  ===

    private val amountScale = BigDecimal(100)

    /** Card networks allowed for general payment flows. */
    private val allowedCardNetworks = JSONArray(CardNetworks.allowedCardNetworks)

    /** Card networks used for Brazil-specific Google Pay flows. */
    private val brazilCardNetworks = JSONArray(CardNetworks.debitCardNetworks)

    /** Supported authentication methods for Google Pay. */
    private val allowedAuthMethods = JSONArray(CardNetworks.authMethods)

    // endregion
}
