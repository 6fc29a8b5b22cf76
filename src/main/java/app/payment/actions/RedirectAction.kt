package app.payment.actions

/**
 * A step the payer finishes on a web page: [url] is opened, and the page reaching
 * [primaryOption] (the success address) or [secondaryOption] (the error address) ends it.
 */
data class RedirectAction(
    val url: String,
    val primaryOption: String,
    val secondaryOption: String
)
