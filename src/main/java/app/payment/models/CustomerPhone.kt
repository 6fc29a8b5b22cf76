/*
 * Stores a phone number and its country code as separate strings.
 */
package app.payment.models

data class CustomerPhone(
    val number: String,
    val countryCode: String
)
