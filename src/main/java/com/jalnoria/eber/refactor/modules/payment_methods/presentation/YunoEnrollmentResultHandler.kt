/*
 * Runs after a Yuno card enrollment: on the exact result SUCCEEDED it shows a loading dialog,
 * clears the payment manager's cache and fetches the cards again, and YunoCardsRetrievedCallback
 * then hides the dialog and selects the row again.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.util.Log
import app.payment.models2.PaymentManager
import app.util.AppUtils
import com.ridery.R

class YunoEnrollmentResultHandler(
    private val dialog: PaymentDialog,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(result: String) {
        Log.i("EnrollmentResult", "is: $result")
        // Any other result is only logged, and no loading dialog is shown.
        if ("SUCCEEDED" == result) {
            AppUtils.showProgressDialog(
                dialog.requireContext(),
                dialog.resources.getString(R.string.msg_loading),
                false,
                null
            )
            PaymentManager.clearCache()
            PaymentManager.getPaymentMethods(YunoCardsRetrievedCallback(dialog, position))
        }
    }

}
