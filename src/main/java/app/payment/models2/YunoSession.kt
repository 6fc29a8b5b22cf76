/*
 * Result of a customer request: session and customer ids, or an error.
 */
package app.payment.models2

import kotlin.text.isBlank

data class YunoSession(val customerSession: String = "", val customerId: String = "", val error: String = "") {
    fun hasError() = !error.isBlank()
}
