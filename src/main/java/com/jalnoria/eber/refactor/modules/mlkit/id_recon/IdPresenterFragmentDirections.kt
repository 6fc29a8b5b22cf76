/*
 * Navigation directions for the presenter screen: one factory returns the argument-free action
 * that leads to the ID capture screen.
 */
package com.jalnoria.eber.refactor.modules.mlkit.id_recon

import com.ridery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class IdPresenterFragmentDirections private constructor() {
  public companion object {
    public fun actionIdPresenterFragmentToIdCaptureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_idPresenterFragment_to_idCaptureFragment)
  }
}
