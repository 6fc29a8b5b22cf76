/*
 * Supplies the argument-free navigation action that FaceRecognitionFragment uses to leave for its
 * next destination, identified only by resource id.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition

import com.ridery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FaceRecognitionFragmentDirections private constructor() {
  companion object {
    fun actionFaceRecognitionFragmentToHiltFaceRecognitionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_faceRecognitionFragment_to_hilt_FaceRecognitionFragment)
  }
}
