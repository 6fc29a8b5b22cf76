/*
 * Selects the Luka card option: both branches clear the Pago Movil flag and the cash share and
 * enable accept, then use mode 12 with a multi-selection or mode 11 with a single selection,
 * depending on whether multi-payment is on.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

internal class LukaCardSelectionHandler(
    private val dialog: PaymentDialog,
    private val position: Int
): () -> Unit {
    override fun invoke() {
        if (dialog.adapter.isMultiPaymentEnabled) {
            dialog.paymentMode = 12
            dialog.isPagoMovilAutomatedSelected = false
            dialog.userPayCash = 0
            dialog.binding.accept.isEnabled =true
            dialog.adapter.selectMultiPosition(position)
        } else {
            dialog.isPagoMovilAutomatedSelected = false
            dialog.userPayCash = 0
            dialog.paymentMode = 11
            dialog.binding.accept.isEnabled =true
            dialog.adapter.selectPosition(position)
        }
    }
}
