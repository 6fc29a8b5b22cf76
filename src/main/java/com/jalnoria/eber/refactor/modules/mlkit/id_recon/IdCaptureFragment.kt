/*
 * Lets the user take a photo with a CameraView and hands it to the activity-scoped IdViewModel for
 * text recognition, then returns to the previous screen. When the view is created, it asks for
 * camera, audio and storage permissions. The camera opens only if camera access is granted;
 * otherwise the whole activity is closed. The capture button calls takePicture, whose result
 * reaches the inner Listener, which turns it into a bitmap before passing it on.
 */
package com.jalnoria.eber.refactor.modules.mlkit.id_recon

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.IdCaptureBinding
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import com.otaliastudios.cameraview.PictureResult
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.mlkit.vision.text.TextRecognizer
import com.otaliastudios.cameraview.CameraListener

@AndroidEntryPoint
class IdCaptureFragment : Hilt_IdCaptureFragment() {
    private var _binding: IdCaptureBinding? = null
    private val binding get() = _binding!!
    private var recognizer: TextRecognizer? = null
    private val viewModel: IdViewModel by activityViewModels()
    /**
     * Registered in a field initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires; the callback runs later, once the user answers the
     * permission request.
     */
    private var resultPermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissions()) { permissions ->
            // Only the camera entry of the result decides whether the camera opens
            var permissionGranted = false
            for ((permission, isGranted) in permissions) {
                if (permission == Manifest.permission.CAMERA) permissionGranted = isGranted
            }
            if (permissionGranted) {
                binding.videoCamera.open()
            } else {
                requireActivity().finish()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = IdCaptureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPermissions()
        // Tying the camera to the view lifecycle lets CameraView open and close the camera
        // together with the view.
        binding.videoCamera.setLifecycleOwner(viewLifecycleOwner)
        binding.videoCamera.addCameraListener(Listener())

        binding.goToCamera.setOnClickListener {
            binding.videoCamera.takePicture()
        }
        binding.flipCamera.setOnClickListener {
            binding.videoCamera.toggleFacing()
        }
    }

    private inner class Listener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Conversion to a bitmap is asynchronous, and a null bitmap starts no recognition and
            // leaves the user on this screen.
            result.toBitmap { bitmap: Bitmap? ->
                if (bitmap != null) {
                    // The request goes to the activity-scoped view model before navigating up, so
                    // it outlives this fragment's view.
                    viewModel.recognizeText(bitmap, 0)
                    NavHostFragment.findNavController(this@IdCaptureFragment).navigateUp()
                }
            }
        }
    }

    /**
     * Creates the base folder with mkdir, which makes only the last level and no parents. It
     * returns a file named with a millisecond timestamp inside that folder and does not create the
     * file itself.
     */
    fun Context.createVideoFolder(): File {
        val timeStamp =
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault()).format(Date())
        return File(File(requireContext().basePath).apply { mkdir() }, "VIDEO_$timeStamp.mp4")
    }

    /**
     * Path of a Tripline folder inside the app-specific external Documents directory, taken from
     * the fragment's context rather than the receiver.
     */
    val Context.basePath: String get() = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/Tripline"

    /**
     * One request covers all four permissions, and its outcome is handled in the resultPermissions
     * callback.
     */
    fun requestPermissions() {
        resultPermissions.launch(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ),
        )
    }
}
