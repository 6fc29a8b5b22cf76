/*
 * Declares the component method that injects FaceCaptureFragment's fields.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition;

public interface FaceCaptureFragment_GeneratedInjector {
  void injectFaceCaptureFragment(FaceCaptureFragment faceCaptureFragment);
}
