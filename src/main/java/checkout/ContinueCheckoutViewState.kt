/*
 * Immutable screen state; only the payment status and authorization step are required, and every
 * other field defaults to null or false.
 */
package checkout

import app.payment.models.AuthorizationStep
import app.payment.models.PaymentStatus
import viewmodel.ErrorDetails

internal data class ContinueCheckoutViewState(
    val id: String? = null,
    val type: String? = null,
    val actionModel: Any? = null,
    val state: PaymentStatus,
    val subState: AuthorizationStep,
    val isLoading: Boolean = false,
    val errorModel: ErrorDetails? = null
)
