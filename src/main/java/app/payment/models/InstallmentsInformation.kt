/*
 * Pairs an integer value with a string id; neither may be null.
 */
package app.payment.models

data class InstallmentsInformation(
    val value: Int,
    val id: String
)
