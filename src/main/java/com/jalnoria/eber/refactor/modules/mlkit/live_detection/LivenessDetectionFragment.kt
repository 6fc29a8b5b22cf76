/*
 * Shows the result of a two-part liveness check held in an activity-scoped view model, merging a
 * primary and a secondary boolean into one message. Each result observer stores its value and
 * rechecks the pair: both true shows a real face, both false shows a failure, and a mixed pair
 * leaves the text and spinner as they are. The video state observer shows the spinner during
 * extraction and sets the flag that picks which failure message appears. The camera button clears
 * that flag before opening the capture screen.
 */
package com.jalnoria.eber.refactor.modules.mlkit.live_detection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentLivenessDetectionBinding

@AndroidEntryPoint
class LivenessDetectionFragment: Hilt_LivenessDetectionFragment() {
  /**
   * Scoped to the host activity, so its results outlive this fragment's view and remain after
   * navigating away and back.
   */
  private val viewModel: IdViewModel by activityViewModels()

  private var _binding: FragmentLivenessDetectionBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView; any access outside that window throws.
   */
  private val binding get() = _binding!!

  /**
   * Set by the secondaryLiveness observer.
   */
  var rightEyeDetectionResult = false
  /**
   * Set by the primaryLiveness observer.
   */
  var leftEyeDetectionResult = false

  /**
   * Set once a face is seen (Ready video state); picks "photo" over "no face" when both checks fail.
   */
  var noFaceBlockingFlag = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentLivenessDetectionBinding.inflate(inflater, container, false)
    // Set before the observers start, so stored results delivered at start replace it.
    binding.resultText.text = "Waiting for evaluation..."
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the destroyed view hierarchy so the fragment does not hold it while on the back stack.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.secondaryLiveness.observe(viewLifecycleOwner) { isLive ->
      rightEyeDetectionResult = isLive
      if (rightEyeDetectionResult && leftEyeDetectionResult) {
        binding.progressBar.visibility = View.GONE
        binding.resultText.text = "This is a real face"
      }
      // Example: secondary false and primary true matches neither branch, so the previous message
      // stays.
      if (!rightEyeDetectionResult && !leftEyeDetectionResult) {
        binding.resultText.text = if (noFaceBlockingFlag) {
          "This is a photo"
        } else {
          "No face was recognized"
        }
        binding.progressBar.visibility = View.GONE
      }
    }

    viewModel.primaryLiveness.observe(viewLifecycleOwner) { isLive ->
      leftEyeDetectionResult = isLive
      if (leftEyeDetectionResult && rightEyeDetectionResult) {
        binding.progressBar.visibility = View.GONE
        binding.resultText.text = "This is a real face"
      }
      if (!leftEyeDetectionResult && !rightEyeDetectionResult) {
        binding.resultText.text = if (noFaceBlockingFlag) {
          "This is a photo"
        } else {
          "No face was recognized"
        }
        binding.progressBar.visibility = View.GONE
      }
    }

    viewModel.videoState.observe(viewLifecycleOwner) { state ->
      if (state is IdViewModel.VideoState.Ready) {
        noFaceBlockingFlag = true
      } else if (state is IdViewModel.VideoState.Extracting) {
        binding.progressBar.visibility = View.VISIBLE
      }
    }

    binding.goToCameraButton.setOnClickListener {
      // Cleared so that a failed check after returning reads "No face was recognized" until a
      // Ready state sets the flag again.
      noFaceBlockingFlag = false
      findNavController().navigate(
        LivenessDetectionFragmentDirections.actionLivenessDetectionFragmentToLivenessCaptureFragment()
      )
    }

    binding.backButton.setOnClickListener {
      findNavController().navigateUp()
    }
  }
}
