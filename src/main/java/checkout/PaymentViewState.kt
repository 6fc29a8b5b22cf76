/*
 * Payment screen state in which every field is optional, defaulting to null or false.
 */
package checkout

import viewmodel.ErrorDetails

internal data class PaymentViewState(
    val id: String? = null,
    val type: String? = null,
    val actionModel: Any? = null,
    val isLoading: Boolean = false,
    val errorModel: ErrorDetails? = null
)
