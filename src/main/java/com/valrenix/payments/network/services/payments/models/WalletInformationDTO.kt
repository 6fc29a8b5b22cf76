/*
 * Gson model of provider checkout details: checkout response and flow id are non-null Kotlin
 * types, while merchant transaction id, account integration code and integration type may be null.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class WalletInformationDTO(
    @SerializedName("provider_checkout_response")
    val providerCheckoutResponse: String,
    @SerializedName("provider_flow_id")
    val providerFlowId: String,
    @SerializedName("provider_merchant_transaction_id")
    val providerMerchantTransactionId: String?,
    @SerializedName("account_integration_code")
    val accountIntegrationCode: String?,
    @SerializedName("integration_type")
    val integrationType: String?
)
