/*
 * Supplies the single argument-free navigation action from the confirmation dialog to the
 * identification-number step. The private constructor leaves the companion function as the only
 * entry point.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

class MobilePayConfirmationDialogDirections private constructor() {
  companion object {
    fun actionGoToIdentificationNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_identification_number)
  }
}
