/*
 * Records a video with the camera view and, once recording stops on the maximum duration, hands
 * the video to the shared IdViewModel for frame extraction and returns to the previous screen.
 * onViewCreated first asks for permissions. The result callback opens the camera only when camera
 * and audio are granted, and otherwise closes the whole activity. The capture button writes each
 * recording to a new timestamped file in an app-specific Documents subfolder. The inner Listener
 * then receives the finished recording.
 */
package com.jalnoria.eber.refactor.modules.mlkit.live_detection

import androidx.activity.result.ActivityResultLauncher
import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.otaliastudios.cameraview.CameraListener
import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
import com.otaliastudios.cameraview.VideoResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentLivenessCaptureBinding
import androidx.navigation.fragment.findNavController
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class LivenessCaptureFragment : Fragment() {
    private var _binding: FragmentLivenessCaptureBinding? = null
    private val binding: FragmentLivenessCaptureBinding
        get() = _binding!!

    private val viewModel: IdViewModel by activityViewModels()

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private var resultPermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            RequestMultiplePermissions()
        ) {
            // camera and audio are required; storage is not needed for the app-specific folder
            // An empty result leaves isGranted false, which finishes the activity.
            val isGranted = it[Manifest.permission.CAMERA] == true &&
                it[Manifest.permission.RECORD_AUDIO] == true
            if (isGranted) {
                // Runs in the result callback after onViewCreated has set the binding, and starts
                // the camera preview.
                binding.cameraView.open()
            } else {
                requireActivity().finish()
            }
        }

    /**
     * Builds the path for the next recording without creating the file. The timestamp reaches
     * milliseconds, giving a name like VIDEO_<year>_<month>_<day>_<hour>_<min>_<sec>_<millis>.mp4,
     * so each tap gets its own file.
     */
    fun Context.createVideoFolder(): File {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault())
        val basePath = getBasePath()
        val file = File(basePath)
        // mkdir creates only the final ExampleApp folder. If the folder already exists, the call
        // changes nothing.
        file.mkdir()
        return File(file, "VIDEO_${dateFormat.format(Date())}" + ".mp4")
    }

    /**
     * Per-app external Documents directory with an ExampleApp subfolder appended.
     */
    fun Context.getBasePath(): String = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ExampleApp"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLivenessCaptureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, so any read of binding after this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start cameraView
        requestPermissions()
        // Lets the camera view open and close itself along with the view lifecycle.
        binding.cameraView.setLifecycleOwner(viewLifecycleOwner)
        binding.cameraView.addCameraListener(Listener())

        binding.goToCamera.setOnClickListener {
            binding.cameraView.takeVideo(requireContext().createVideoFolder())
        }

        binding.flipCamera.setOnClickListener {
            binding.cameraView.toggleFacing()
        }
    }

    /**
     * Declared inner so it can reach viewModel, requireContext and findNavController of this
     * fragment.
     */
    private inner class Listener : CameraListener() {
        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // Only a recording that ended because it hit the camera view's maximum duration is
            // processed; a video that stops for any other reason is ignored, and the screen stays
            // open.
            if (result.terminationReason == VideoResult.REASON_MAX_DURATION_REACHED) {
                // The file is passed as a file Uri to the activity-scoped model, so the extracted
                // data stays available after this fragment leaves.
                viewModel.extractFrames(
                    requireContext(),
                    Uri.fromFile(result.file)
                )

                findNavController().navigateUp()
            }
        }
    }

    private fun requestPermissions() {
        // Asks for all four permissions at once, but the callback checks only camera and audio.
        resultPermissions.launch(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }
}
