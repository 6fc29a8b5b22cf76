package app.payment.models

/** The one-time token a payment produced; the checkout hands it back to the merchant app. */
data class OneTimeTokenAction(
    val token: String
) : PaymentAction()
