/*
 * Declares the component method that injects FaceRecognitionFragment's fields.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition;

public interface FaceRecognitionFragment_GeneratedInjector {
  void injectFaceRecognitionFragment(FaceRecognitionFragment faceRecognitionFragment);
}
