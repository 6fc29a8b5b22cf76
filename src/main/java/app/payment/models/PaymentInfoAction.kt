/*
 * Pairs provider and payment method types as plain strings, not as PaymentMethodType values.
 */
package app.payment.models

data class PaymentInfoAction(
    val providerType: String,
    val paymentMethodType: String
)
