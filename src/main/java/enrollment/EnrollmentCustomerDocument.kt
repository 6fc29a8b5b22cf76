/*
 * Pairs a customer document number with its type, both required.
 */
package enrollment

data class EnrollmentCustomerDocument(
    val documentNumber: String,
    val documentType: String
)
