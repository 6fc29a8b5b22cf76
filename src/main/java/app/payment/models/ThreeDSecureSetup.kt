/*
 * Wraps a single nullable 3-D Secure setup identifier.
 */
package app.payment.models

data class ThreeDSecureSetup(
    val threeDSecureSetupId: String?
)
