/*
 * Hands the data of a successful UI state to the dialog's setDataAndFinish.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel

internal class SetDataAndFinishAction(
    private val dialog: MobilePaymentDialog,
    private val state: MobilePaymentViewModel.MobilePaymentUiState
) : () -> Unit {
    override fun invoke() {
        // The cast expects the captured state to be Success; any other state throws
        // ClassCastException here.
        dialog.setDataAndFinish(
            (state as MobilePaymentViewModel.MobilePaymentUiState.Success).data
        )
    }
}
