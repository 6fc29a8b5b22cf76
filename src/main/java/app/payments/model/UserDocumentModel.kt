/*
 * Holds a document's country, code, description and regex pattern string.
 */
package app.payments.model

data class UserDocumentModel(
    val country: String,
    val code: String,
    val description: String,
    val regex: String
)
