/*
 * Describes the body of a payment creation request, whose properties Gson maps to snake_case keys;
 * it is not Parcelable, so it travels only through JSON. The type string is the only non-null
 * property, and the optional issuer, security code, installment, wallet and 3-D Secure parts
 * default to null so callers can leave them out.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class CreatePaymentDTO (
    @SerializedName("vaulted_token")
    val vaultedToken: String?,
    @SerializedName("vault_on_success")
    val vaultOnSuccess: Boolean? = null,
    @SerializedName("type")
    val type: String,
    @SerializedName("issuer_id")
    val issuerId: String? = null,
    @SerializedName("card")
    val card: CardInformationDTO?,
    @SerializedName("customer")
    val customer: CustomerPayerDTO?,
    @SerializedName("security_code")
    val securityCode: String? = null,
    @SerializedName("installment")
    val installment: InstallmentsInformationDTO? = null,
    @SerializedName("wallet")
    val wallet: WalletInformationDTO? = null,
    @SerializedName("three_d_secure")
    val threeDSecure: ThreeDSecureDTO? = null
) {
    override fun toString(): String {
        return "CreatePaymentDTO(vaultedToken=$vaultedToken, vaultOnSuccess=$vaultOnSuccess, type=$type, issuer_id=$issuerId, card=$card, customer=$customer, securityCode=$securityCode, installment=$installment, wallet=$wallet, threeDSecure=$threeDSecure)"
    }
}
