package app.payments2

import app.payment.models.PaymentAction

/**
 * A page to show as it is (the HTML a payment request answered with). Reaching the success or the
 * error address ends the page.
 */
class ImageAction(
    private val html: String,
    private val successUrl: String,
    private val errorUrl: String,
) : PaymentAction() {

    fun getHtml(): String = html

    /** The address that ends the page successfully. */
    fun getPrimaryText(): String = successUrl

    /** The address that ends the page with an error. */
    fun getSecondaryText(): String = errorUrl
}
