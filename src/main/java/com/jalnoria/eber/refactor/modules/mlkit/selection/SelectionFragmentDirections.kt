/*
 * Wraps the three navigation action ids that lead away from the selection screen as argument-free
 * NavDirections, so callers navigate without building a Bundle; each id must exist in the
 * navigation graph resources.
 */
package com.jalnoria.eber.refactor.modules.mlkit.selection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

class SelectionFragmentDirections private constructor() {
  companion object {
    fun actionSelectionFragmentToFaceRecognitionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectionFragment_to_faceRecognitionFragment)

    fun actionSelectionFragmentToIdPresenterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectionFragment_to_idPresenterFragment)

    fun actionSelectionFragmentToLivenessDetectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectionFragment_to_livenessDetectionFragment)
  }
}
