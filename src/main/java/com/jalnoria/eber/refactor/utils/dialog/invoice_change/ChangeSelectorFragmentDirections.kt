/*
 * Builds the NavDirections for the change selector's two outgoing actions. The fee action writes
 * its values under the same keys that ChangeSelectorFragment reads. The private constructor leaves
 * the companion factories as the only entry point.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.os.Bundle
import com.ridery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ChangeSelectorFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal fee and flag compare equal.
     */
    private data class ActionChangeSelectorFragmentToMobilePayConfirmationDialog(
        val transactionFee: Float,
        val needAddDocument: Boolean,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_changeSelectorFragment_to_mobilePayConfirmationDialog
        /**
         * Each read builds a new Bundle from the current field values.
         */
        override val arguments: Bundle
            get() {
                return Bundle().also {
                    it.putFloat("transaction_fee", transactionFee)
                    it.putBoolean("needAddDocument", needAddDocument)
                }
            }
    }

    companion object {
        fun actionChangeSelectorFragmentToMobilePayConfirmationDialog(
            transactionFee: Float,
            needAddDocument: Boolean,
        ): NavDirections =
            ActionChangeSelectorFragmentToMobilePayConfirmationDialog(transactionFee, needAddDocument)

        /**
         * Carries only the action id, so the destination gets no arguments from it.
         */
        fun actionGoToIdentificationNumber(): NavDirections =
            ActionOnlyNavDirections(R.id.action_go_to_identification_number)
    }
}
