/*
 * Shows the outcome of a recognition run held in the activity-scoped IdViewModel. While it loads,
 * a spinner is visible. On success the returned bitmap and a success message appear. On failure
 * the image is cleared and a failure message is set. The view binding exists only between
 * onCreateView and onDestroyView, and two buttons either move to another destination or step back
 * in the navigation stack.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FaceRecognitionFragmentBinding
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class FaceRecognitionFragment : Hilt_FaceRecognitionFragment() {
    private var _binding: FaceRecognitionFragmentBinding? = null
    /**
     * Throws if read outside the view's lifetime, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * imageState.
     */
    val viewModel: IdViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FaceRecognitionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // may stay on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goToCamera.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(FaceRecognitionFragmentDirections.actionFaceRecognitionFragmentToHiltFaceRecognitionFragment())
        }
        binding.back.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not read after it is nulled.
        viewModel.imageState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is IdViewModel.ImageState.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                }

                is IdViewModel.ImageState.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.idRecognized.setImageBitmap(state.bitmap)
                    binding.result.text = "Face successfully recognized"
                }

                is IdViewModel.ImageState.Failure -> {
                    binding.progress.visibility = View.GONE
                    binding.result.text = "No face recognized"
                    binding.idRecognized.setImageDrawable(null)
                }
            }
        }
    }
}
