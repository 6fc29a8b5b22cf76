/*
 * Five nullable strings describing a wallet provider's checkout response and integration.
 */
package app.payment.models

data class WalletInformation(
    val providerCheckoutResponse: String?,
    val providerFlowId: String?,
    val providerMerchantTransactionId: String?,
    val accountIntegrationCode: String?,
    val integrationType: String?
)
