/*
 * An OTP step as a PaymentAction subtype; startDate is nullable.
 */
package app.payment.models

import java.util.Date

data class PaymentActionOtp(
    val type: String,
    val length: Int,
    val expirationTime: Float,
    val startDate: Date?
):PaymentAction()
