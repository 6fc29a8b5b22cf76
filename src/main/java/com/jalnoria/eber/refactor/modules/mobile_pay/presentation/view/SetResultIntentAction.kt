/*
 * Ends the host activity with RESULT_OK and an intent that describes an automated mobile payment,
 * built from the dialog's navigation arguments, the form amount and a successful state.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import android.app.Activity
import android.content.Intent

import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel

internal class SetResultIntentAction(
    private val dialog: MobilePaymentDialog,
    private val state: MobilePaymentViewModel.MobilePaymentUiState
) : () -> Unit {
    override fun invoke() {
        val returnIntent = Intent()
        returnIntent.putExtra("isPaymentWallet", dialog.args.isWalletSelected)
        // Payment type 9 when the wallet is selected, 4 otherwise
        returnIntent.putExtra(
            "paymentType",
            if (dialog.args.isWalletSelected) 9 else 4
        )
        returnIntent.putExtra("isFromMapFragment", dialog.args.isFromMapFragment)
        // userPayCash is always 0 and isPagoMovilAutomatedSelected is always true on this path.
        returnIntent.putExtra("userPayCash", 0)
        returnIntent.putExtra("isPagoMovilAutomatedSelected", true)
        returnIntent.putExtra("amount", dialog.viewModel.form.amount)
        // isBeforeRequestService carries the bank transaction id, and the cast requires a Success
        // state.
        returnIntent.putExtra(
            "isBeforeRequestService",
            (state as MobilePaymentViewModel.MobilePaymentUiState.Success).data.bankTransactionId
        )
        // setResult must run before finish so the calling activity receives this intent.
        dialog.requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        dialog.requireActivity().finish()
    }
}
