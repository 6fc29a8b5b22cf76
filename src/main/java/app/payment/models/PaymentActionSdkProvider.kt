/*
 * Immutable SDK provider data; unlike the form and OTP types, it does not extend PaymentAction.
 */
package app.payment.models

data class PaymentActionSdkProvider(
    val type: String,
    val gateway: String,
    val merchantId: String,
    val amount: Double,
    val currency: String
)
