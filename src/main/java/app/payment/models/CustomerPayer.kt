/*
 * Holds optional payer details; every field defaults to null, so callers can set only what they
 * know.
 */
package app.payment.models

/**
 * Nests document, phone, address and browser data as their own types.
 */
data class CustomerPayer(
    val name: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val document: CustomerDocument? = null,
    val phone: CustomerPhone? = null,
    val address: BillingAddress? = null,
    val gender: String? = null,
    val deviceFingerPrint: String? = null,
    val thirdPartySessionId: String? = null,
    val browserInfo: BrowserInfo? = null
)
