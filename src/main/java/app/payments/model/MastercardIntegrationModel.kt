/*
 * Pairs a country with its allowed card brand names for one integration entry.
 */
package app.payments.model

data class MastercardIntegrationModel(
    val country: String,
    val allowedCardBrands: List<String>
)
