/*
 * 3-D Secure profile data; all six fields are nullable with null defaults, so callers may pass any
 * subset by name.
 */
package app.payment.models

data class PaymentActionThreeDSecureProfile(
    val paymentCardInformation: PaymentCardInformation? = null,
    val customerInformation: CustomerPayer? = null,
    val installment: InstallmentsInformation? = null,
    val walletInformation: WalletInformation? = null,
    val issuerId: String? = null,
    val cardCode:String? = null
)
