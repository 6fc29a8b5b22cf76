/*
 * Takes a photo with a CameraView, passes it to the activity-scoped IdViewModel for face
 * detection, then returns to the previous screen. The camera follows the fragment's view
 * lifecycle, and the two buttons take a picture or switch between cameras. The listener converts
 * each picture to a bitmap before passing it on.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.FaceCaptureFragmentBinding
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import com.otaliastudios.cameraview.PictureResult
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.NavHostFragment
import com.otaliastudios.cameraview.CameraListener

@AndroidEntryPoint
class FaceCaptureFragment : Fragment() {

    private var _binding: FaceCaptureFragmentBinding? = null
    /**
     * Non-null accessor; it throws if used before onCreateView sets the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and its
     * detection results.
     */
    val viewModel: IdViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FaceCaptureFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cameraView.setLifecycleOwner(viewLifecycleOwner)
        binding.cameraView.addCameraListener(Listener())
        binding.goToCamera.setOnClickListener {
            binding.cameraView.takePicture()
        }
        binding.flipCamera.setOnClickListener {
            binding.cameraView.toggleFacing()
        }
    }

    private inner class Listener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Decoding to a bitmap happens asynchronously. If it yields null, no detection runs
            // and the fragment stays on the camera.
            result.toBitmap { bitmap ->
                bitmap?.let {
                    viewModel.detectFaces(it)
                    NavHostFragment.findNavController(this@FaceCaptureFragment).navigateUp()
                }
            }
        }
    }

}
