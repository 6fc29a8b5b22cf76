/*
 * Redirect data; both fields are nullable but have no defaults, so callers must pass each one.
 */
package app.payment.models

data class PaymentActionThreeDSecureRedirect(
    val initUrl: String?,
    val accessToken:String?
)
