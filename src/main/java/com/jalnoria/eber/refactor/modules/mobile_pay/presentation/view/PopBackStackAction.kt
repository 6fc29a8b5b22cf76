/*
 * Navigates back by popping the dialog's navigation back stack.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import androidx.navigation.fragment.findNavController

internal class PopBackStackAction(
    private val dialog: MobilePaymentDialog
) : () -> Unit {
    override fun invoke() {
        // findNavController throws if the dialog is not inside a navigation host.
        dialog.findNavController().popBackStack()
    }
}
