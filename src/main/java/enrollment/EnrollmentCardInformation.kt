/*
 * Carries card details; saving preference and card type may be null.
 */
package enrollment

data class EnrollmentCardInformation(
    val name: String,
    val number: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val securityCode: String,
    val toSave: Boolean?,
    val type: String?
)
