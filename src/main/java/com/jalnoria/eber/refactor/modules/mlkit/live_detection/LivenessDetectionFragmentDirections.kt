/*
 * Supplies the argument-free navigation action from the liveness result screen to the capture
 * screen, used by the result screen's camera button.
 */
package com.jalnoria.eber.refactor.modules.mlkit.live_detection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

public class LivenessDetectionFragmentDirections private constructor() {
  public companion object {
    public fun actionLivenessDetectionFragmentToLivenessCaptureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_livenessDetectionFragment_to_livenessCaptureFragment)
  }
}
