/*
 * Asks the dialog's view model to verify the payment each time the Timer fires, on the Timer's own
 * thread.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import java.util.TimerTask

class VerifyPaymentTask(
    private val dialog: MobilePaymentDialog
) : TimerTask() {
    override fun run() {
        dialog.viewModel.verifyPayment(true)
    }
}
