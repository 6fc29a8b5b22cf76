/*
 * A billing address, with the second line, state and zip code optional.
 */
package app.payment.models

data class BillingAddress(
    val addressLine1: String,
    val addressLine2: String?,
    val country: String,
    val city: String,
    val state: String?,
    val zipCode: String?
)
