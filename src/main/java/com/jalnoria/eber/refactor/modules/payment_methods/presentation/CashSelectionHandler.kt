/*
 * Reacts to a cash choice with a who-pays value: stores it on the dialog's view model, clears the
 * Pago Movil flag, enables accept and marks the row, using mode 1 for single payment or mode 6
 * when multi-payment is on.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

internal class CashSelectionHandler(
    private val dialog: PaymentDialog,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(whoPays: Int) {
        dialog.viewModel.whoPais = whoPays
        dialog.isPagoMovilAutomatedSelected = false
        // userPayCash is left as it was here, unlike the corporate and card handlers.
        if (!dialog.adapter.isMultiPaymentEnabled) {
            dialog.binding.accept.isEnabled =true
            dialog.paymentMode = 1
            dialog.adapter.selectPosition(position)
        } else {
            dialog.binding.accept.isEnabled =true
            dialog.paymentMode = 6
            dialog.adapter.selectMultiPosition(position)
        }
    }
}
