/*
 * Closes the warning alert and restarts the app at HomeActivity in a fresh task.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import android.content.Intent

import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity

internal class WarningPaymentHomeAction(
    private val alertBottomSheet: SingleButtonDialog,
    private val dialog: MobilePaymentDialog
) : (SingleButtonDialog) -> Unit {
    override fun invoke(it: SingleButtonDialog) {
        alertBottomSheet.dismiss()
        val homeIntent = Intent(dialog.requireActivity(), HomeActivity::class.java)
        // Using CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
        // Back does not return to the payment screens.
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NEW_TASK
        dialog.startActivity(homeIntent)
    }
}
