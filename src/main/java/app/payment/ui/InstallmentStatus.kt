package app.payment.ui

import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel

/**
 * The installment options for the card being typed: none until a fetch delivered them, with
 * isLoading set while a fetch runs.
 */
data class InstallmentStatus(
    val installmentsModel: InstallmentsModel? = null,
    val isLoading: Boolean = false
)
