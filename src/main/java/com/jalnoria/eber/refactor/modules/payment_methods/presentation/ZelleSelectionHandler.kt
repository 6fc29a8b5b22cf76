package com.jalnoria.eber.refactor.modules.payment_methods.presentation

internal class ZelleSelectionHandler(
    private val dialog: PaymentDialog,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Unlike the card handlers, the Pago Movil flag and userPayCash stay unchanged. Only mode
        // 8 or 3 and selection change.
        if (dialog.adapter.isMultiPaymentEnabled) {
            dialog.paymentMode = 8
            dialog.binding.accept.isEnabled =true
            dialog.adapter.selectMultiPosition(position)
        } else {
            dialog.paymentMode = 3
            dialog.binding.accept.isEnabled =true
            dialog.adapter.selectPosition(position)
        }
    }
}
