/*
 * An optional document number and document type, both null by default.
 */
package app.payment.models

data class CustomerDocument(
    val documentNumber: String? = null,
    val documentType: String? = null
)
