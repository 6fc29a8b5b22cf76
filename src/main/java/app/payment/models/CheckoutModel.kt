/*
 * A checkout session and country code, with a mutable payment selection that starts as
 * PaymentSelected("", null), plus an optional suspending callback and merchant session id.
 */
package app.payment.models

import app.ui.cardpayment.PaymentSelected

data class CheckoutModel(
    val checkoutSession: String,
    val countryCode: String,
    var paymentSelected: PaymentSelected = PaymentSelected("", null),
    val createPaymentFun: (suspend (String) -> Unit)? = null,
    val merchantSessionId: String? = null
)
