/*
 * Handles a POS choice: shows a non-cancelable progress dialog, asks the view model for nearby
 * drivers for this position, then marks the row in single or multi mode.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import app.util.AppUtils

internal class PosSelectionHandler(
    private val dialog: PaymentDialog,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        AppUtils.showProgressDialog(dialog.activity, "", false, null)
        // Neither paymentMode nor accept is changed here.
        dialog.viewModel.getNearByDrivers(position)
        if (dialog.adapter.isMultiPaymentEnabled) {
            dialog.adapter.selectMultiPosition(position)
        } else {
            dialog.adapter.selectPosition(position)
        }
    }
}
