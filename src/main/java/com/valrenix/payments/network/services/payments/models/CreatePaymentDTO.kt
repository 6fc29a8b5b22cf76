package com.valrenix.payments.network.services.payments.models

import bj.c_2

/**
 * Only type is non-nullable. Parameters with defaults may be left out, but vaultedToken, card and
 * customer have no default and must always be passed, even as null.
 */
data class CreatePaymentDTO (
    @c_2("vaulted_token")
    val vaultedToken: String?,
    @c_2("vault_on_success")
    val vaultOnSuccess: Boolean? = null,
    @c_2("type")
    val type: String,
    @c_2("issuer_id")
    val issuerId: String? = null,
    @c_2("card")
    val card: CardInformationDTO?,
    @c_2("customer")
    val customer: CustomerPayerDTO?,
    @c_2("security_code")
    val securityCode: String? = null,
    @c_2("installment")
    val installment: InstallmentsInformationDTO? = null,
    @c_2("wallet")
    val wallet: WalletInformationDTO? = null,
    @c_2("three_d_secure")
    val threeDSecure: ThreeDSecureDTO? = null
) {
    override fun toString(): String {
        return "CreatePaymentDTO(vaultedToken=$vaultedToken, vaultOnSuccess=$vaultOnSuccess, type=$type, issuer_id=$issuerId, card=$card, customer=$customer, securityCode=$securityCode, installment=$installment, wallet=$wallet, threeDSecure=$threeDSecure)"
    }
}
