/*
 * Holds the navigation directions for the digital change dialog: a single argument-free action
 * that the dialog's OK button follows to the identification number screen.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.view.adapter

import com.ridery.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class DigitalChangeDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGoToIdentificationNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_identification_number)
  }
}
