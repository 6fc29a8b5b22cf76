/*
 * Result of an enrollment request: session, account and country, or an error.
 */
package app.payment.models2

import kotlin.text.isBlank

data class EnrollmentSession(val customerSession: String = "", val accountId: String = "", val country: String = "", val error: String = "") {
    fun hasError() = !error.isBlank()
}
