package app.payments2

/** The headers an HTML payment request is sent with. */
data class HtmlHeaders(val contentType: String?)
