package app.payment.models

/**
 * Each flag is nullable, and noFieldsRequired reads a null flag as required. Gender, nationality,
 * securityCode, installments and issuers are never considered by it.
 */
data class FieldsRequired(
    val document: Boolean?,
    val email: Boolean?,
    val firstName: Boolean?,
    val gender: Boolean?,
    val lastName: Boolean?,
    val nationality: Boolean?,
    val securityCode: Boolean?,
    val phone: Boolean?,
    val installments: Boolean?,
    val billingAddress: Boolean?,
    val issuers: Boolean?
) {
    // True only when each of these fields is explicitly false; a null value counts as required
    val noFieldsRequired: Boolean
        get() = document == false && email == false && firstName == false &&
                lastName == false && phone == false && billingAddress == false
}
