/*
 * Describes a code-based payment action with a required code, reference, currency and amount.
 */
package app.payment.models

import java.util.Date

/**
 * Provider type, both dates, image value and expiration time may be null.
 */
data class PaymentActionCode(
    val type: String,
    val providerType: String?,
    val startDate: Date?,
    val code: String,
    val reference: String,
    val endDate: Date?,
    val currency: String,
    val amount: Double,
    val imageValue: String?,
    val expirationTime: Int?
)
