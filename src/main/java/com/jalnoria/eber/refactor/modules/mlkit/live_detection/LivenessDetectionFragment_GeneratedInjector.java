/*
 * Declares the call Hilt_LivenessDetectionFragment makes on its component to inject a
 * LivenessDetectionFragment.
 */
package com.jalnoria.eber.refactor.modules.mlkit.live_detection;

public interface LivenessDetectionFragment_GeneratedInjector {
  void injectLivenessDetectionFragment(LivenessDetectionFragment livenessDetectionFragment);
}
