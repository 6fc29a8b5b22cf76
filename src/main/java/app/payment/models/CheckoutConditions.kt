/*
 * An optional session paired with optional conditions, both null by default.
 */
package app.payment.models

data class CheckoutConditions(
    val session: String? = null,
    val conditions: ConditionsInfo? = null
)
