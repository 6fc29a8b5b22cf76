/*
 * Decides whether the corporate option may be chosen for the current estimated fare, then either
 * selects it as mode 10 or marks the row with an error and disables accept.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.OptionsStates
import com.ridery.R

internal class CorporateSelectionHandler(
    private val corporateAmount: Double,
    private val dialog: PaymentDialog,
    private val position: Int
) : () -> Unit {
    override fun invoke(){
        // Allowed when the corporate amount covers the fare, or overdraft is on and the fare fits
        // in the corporate wallet; e.g. amount 50, fare 60, overdraft on, wallet 80 passes.
        val isAllowed = (corporateAmount >= dialog.estimatedFareTotal
                || (dialog.currentTrip.corporateDetail.isAllowOverdraft
                && dialog.estimatedFareTotal <=
                dialog.currentTrip.corporateDetail.corporateWallet.toDouble()))
        if (isAllowed) {
            dialog.paymentMode = 10
            dialog.isPagoMovilAutomatedSelected = false
            // Corporate payment clears any cash share.
            dialog.userPayCash = 0
            dialog.binding.accept.isEnabled =true
            dialog.adapter.selectPosition(position)
        } else {
            dialog.adapter.selectPosition(
                position,
                error = dialog.getString(R.string.text_not_enough_balance),
                state = OptionsStates.ERROR
            )
            // On refusal paymentMode is left unchanged; only the row and accept change.
            dialog.binding.accept.isEnabled =false
        }
    }
}
