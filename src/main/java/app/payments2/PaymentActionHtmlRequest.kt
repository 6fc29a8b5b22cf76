/*
 * Groups success and error URLs with an optional challenge body, headers, method and target URL.
 */
package app.payments2

data class PaymentActionHtmlRequest(
    val successUrl: String,
    val errorUrl: String,
    val body: BodyRequestModel?,
    val headers: HtmlHeaders?,
    val method: String?,
    val url: String?,
)
