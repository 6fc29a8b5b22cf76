/*
 * Browser and device details for a payment request. Every field is nullable and defaults to null,
 * so a caller can fill in only the values it has.
 */
package app.payment.models

data class BrowserInfo(
    val browserTimeDifference: String? = null,
    val colorDepth: String? = null,
    val javaEnabled: Boolean? = null,
    val screenWidth: String? = null,
    val screenHeight: String? = null,
    val userAgent: String? = null,
    val language: String? = null,
    val javascriptEnabled: Boolean? = null,
    val acceptBrowser: String? = null,
    val acceptContent: String? = null,
    val acceptHeader: String? = null
)
