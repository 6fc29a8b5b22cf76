/*
 * Groups a provider id with its list of parameter entries for Gson mapping. Only the method type
 * and the integration code are nullable.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class PaymentDTO(
    @SerializedName("params")
    val params: List<ParamsParamsDTO>,
    @SerializedName("payment_method_type")
    val paymentMethodType: String?,
    @SerializedName("provider_id")
    val providerId: String,
    @SerializedName("account_integration_code")
    val accountIntegrationCode: String?
)
