/*
 * Hands the data of a successful UI state to the dialog's setDataAndFinish.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel

internal class SetDataAndFinishAltAction(
    private val dialog: MobilePaymentDialog,
    private val state: MobilePaymentViewModel.MobilePaymentUiState
) : () -> Unit {
    override fun invoke() {
        // Same rule: the captured state must be Success, or the cast throws.
        dialog.setDataAndFinish(
            (state as MobilePaymentViewModel.MobilePaymentUiState.Success).data
        )
    }
}
