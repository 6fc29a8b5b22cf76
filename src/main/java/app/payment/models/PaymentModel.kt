/*
 * Holds a started payment. actionModel is null when the provider action goes unrecognised.
 */
package app.payment.models

data class PaymentModel(
    val id: String?,
    val type: String,
    val state: PaymentStatus,
    val subState: AuthorizationStep,
    val actionModel: Any?,
    val code: String?,
)
