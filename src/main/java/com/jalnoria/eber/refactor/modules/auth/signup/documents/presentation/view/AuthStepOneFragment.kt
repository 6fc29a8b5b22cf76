/*
 * Lets the user take a photo for the authentication step, then crop it and preview it before
 * moving on to step two. A button press leads to a permission check, then the camera launcher,
 * then the crop launcher, then a size check. If the photo passes, its path is stored in the
 * activity-scoped AuthenticationViewModel and shown. The three launchers are field initialisers,
 * because the Activity Result API requires them to be registered before the fragment is started.
 * Every resume rereads the stored path, so the screen switches between the empty state and the
 * preview state. The binding is valid only from onCreateView until onDestroyView.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.SkipAuthenticationListener
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
import com.ridery.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AuthStepOneBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.JvmStatic
import app.util.AppUtils
import app.util.CameraCaptureHelper
import app.util.FileHelper
import app.util.GlideUtil

@AndroidEntryPoint
class AuthStepOneFragment : Hilt_AuthStepOneFragment() {

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var skipAuthenticationListener: SkipAuthenticationListener
    private var _binding: AuthStepOneBinding? = null
    /**
     * Scoped to the host activity, so userPicturePath outlives this fragment's view and is seen
     * again when returning from step two.
     */
    private val viewModel by activityViewModels<AuthenticationViewModel>()
    private lateinit var cameraHelper: CameraCaptureHelper
    /**
     * Set from the crop result. The preview itself is loaded from userPicturePath.
     */
    internal var previewUri: Uri? = null
    internal lateinit var imageHelper: FileHelper

    //Step 1: Request camera permission
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // On denial nothing happens, and the screen stays in the take-picture state.
                cameraHelper.launchCamera(cameraLauncher)
            }
        }

    //Step 2: Launch camera
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK moves on to cropping. Backing out of the camera leaves the state
                // unchanged. picUri on the helper is the image handed to the cropper.
                beginCrop(cameraHelper.picUri)
            }
        }

    //Step 3: Crop Image
    private var cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            cameraHelper.onActivityResult(result.resultCode, result.data) { path ->
                // Pictures larger than 5 MB are rejected
                if (imageHelper.getFileSizeInMb(path) > 5) {
                    // The size check is strictly greater than 5, so a size reported as exactly 5
                    // is accepted. A rejected picture leaves userPicturePath at its previous
                    // value.
                    AppUtils.showMessage(
                        getString(R.string.error_code_4000), requireContext()
                    )
                } else {
                    binding.previewImage.visibility = View.VISIBLE
                    // CropImage reads the cropped image URI from the returned intent data.
                    previewUri = CropImage.getActivityResult(result.data).uri
                    // The path must be stored before updateUI, because updateUI loads the preview
                    // only when the path is non-empty.
                    viewModel.userPicturePath = path
                    updateUI()
                }
            }
        }

    /**
     * Throws if read outside the view's lifetime, for example in a result callback that arrives
     * after onDestroyView.
     */
    internal val binding get() = _binding!!


    private fun beginCrop(source: Uri) {
        val options = CropImage.activity(source).apply {
            // Turns on the grid overlay in the crop screen.
            setGuidelines(CropImageView.Guidelines.ON)
        }
        // Starting the crop through cropLauncher sends its result to the size-check callback
        // above.
        cropLauncher.launch(options.getIntent(requireContext()))
    }

    private fun checkCameraPermission() {
        // With permission already granted, the system prompt is skipped and the camera opens
        // directly.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            cameraHelper.launchCamera(cameraLauncher)
        } else {
            requestCameraPermission()
        }
    }

    private fun checkUI() {
        // An empty path means no accepted picture yet, so only the illustration and the
        // take-picture button are shown.
        if (viewModel.userPicturePath.isEmpty()) {
            binding.authImage.visibility = View.VISIBLE
            binding.btnTakePicture.visibility = View.VISIBLE
            binding.btnTakeAgain.visibility = View.GONE
            binding.btnContinue.visibility = View.GONE
        } else {
            // A stored path, for example after returning from step two, restores the preview
            // state.
            updateUI()
        }
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    internal fun updateUI() {
        // The buttons switch to retake and continue whether or not a path is present.
        binding.authImage.visibility = View.GONE
        binding.btnTakePicture.visibility = View.GONE
        binding.btnTakeAgain.visibility = View.VISIBLE
        binding.btnContinue.visibility = View.VISIBLE
        binding.previewImage.visibility = View.VISIBLE
        if (viewModel.userPicturePath.isNotEmpty()) {
            // Glide loads the stored file path and shows the default_profile drawable if loading
            // fails.
            GlideUtil.with(this@AuthStepOneFragment)
                .load(viewModel.userPicturePath)
                .error(R.drawable.default_profile)
                .into(binding.previewImage)
        }
    }

    companion object {
        /**
         * Keys for the argument bundle that newInstance fills.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AuthStepOneFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AuthStepOneFragment().apply {
                // Fragment arguments are kept by the framework across re-creation, and onCreate
                // reads them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned only under AuthenticationActivity, which implements SkipAuthenticationListener.
        if (context is AuthenticationActivity) {
            skipAuthenticationListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Both helpers need a context, which requireContext can supply once the fragment is
        // attached.
        imageHelper = FileHelper(requireContext())
        cameraHelper = CameraCaptureHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = AuthStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding views after they are destroyed. After this point the
        // binding getter throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen becomes visible, including after the camera or crop screens
        // close.
        checkUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back pops this destination from the navigation stack.
        binding.backImage.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.btnTakePicture.setOnClickListener { checkCameraPermission() }
        // Retake goes straight to the camera launcher. A new accepted crop replaces
        // userPicturePath.
        binding.btnTakeAgain.setOnClickListener { cameraHelper.launchCamera(cameraLauncher) }
        binding.btnContinue.setOnClickListener {
            // Navigates with the generated action, and the picture path travels through the shared
            // view model rather than as an argument.
            NavHostFragment.findNavController(this).navigate(
                AuthStepOneFragmentDirections.actionGoToStepTwo()
            )
        }

        binding.skipText.setOnClickListener {
            // Passes the skip decision to the host activity.
            skipAuthenticationListener.onSkip()
        }
    }
}
