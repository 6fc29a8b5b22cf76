/*
 * An optional enabled flag and rules string, both null unless supplied.
 */
package app.payment.models

data class ConditionsInfo(
    val enabled: Boolean? = null,
    val rules: String? = null
)
