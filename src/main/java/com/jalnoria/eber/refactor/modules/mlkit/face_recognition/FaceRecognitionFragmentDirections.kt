package com.jalnoria.eber.refactor.modules.mlkit.face_recognition

import com.ridery.R
import navigation.ActionDirection
import navigation.NavDirection

class FaceRecognitionFragmentDirections private constructor() {
  companion object {
    /**
     * Takes no arguments; it only wraps the action id.
     */
    fun actionFaceRecognitionFragmentToHiltFaceRecognitionFragment(): NavDirection =
        ActionDirection(R.id.action_faceRecognitionFragment_to_hilt_FaceRecognitionFragment)
  }
}
