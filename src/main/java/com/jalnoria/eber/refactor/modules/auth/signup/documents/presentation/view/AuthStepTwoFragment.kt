/*
 * Runs the signup step where the user photographs an identity document, crops it, picks a document
 * prefix and types an ID number, then uploads through the activity-scoped AuthenticationViewModel.
 * A camera result goes to the cropper. The cropped file is size-checked and then stored on the
 * view model as a URI string and as a file before the preview is shown. Both checkUI on resume and
 * updateUI after a crop read viewModel.identificationPicture to pick which controls are visible,
 * so the picture state outlives a recreated fragment. Upload states from the view model drive a
 * loader and a single-button dialog, and the success dialog ends the activity.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.ui.binding.AuthStepTwoBinding
import app.util.AppUtils
import app.util.CameraCaptureHelper
import app.util.FileHelper
import app.util.GlideUtil
import app.util.PreferenceHelper
import com.jalnoria.eber.fragments.BaseBindingBottomSheet
import com.jalnoria.eber.fragments.SingleButtonDialog
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.SkipAuthenticationListener
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel.AuthenticationUiState
import com.ridery.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment

class AuthStepTwoFragment : Hilt_AuthStepTwoFragment() {

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: AuthStepTwoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so it is only used from view-level
     * callbacks.
     */
    private val binding get() = _binding!!
    private val viewModel: AuthenticationViewModel by activityViewModels()
    /**
     * Assigned only when the host is AuthenticationActivity; the skip button and the success
     * dialog both require that host, or this property is read uninitialized.
     */
    private lateinit var skipAuthenticationListener: SkipAuthenticationListener
    lateinit var imageHelper: FileHelper
    var previewUri : Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AuthenticationActivity) {
            skipAuthenticationListener = context
        }
    }

    /**
     * Dropdown choices; the selected one is prepended to the typed number when uploading.
     */
    private val idList = arrayOf("V","E")
    private var currentType = ""
    private lateinit var adapter: ArrayAdapter<String>

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment starts. On RESULT_OK the photo written to cameraHelper.picUri goes on to cropping;
     * a cancelled capture does nothing.
     */
    private val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                beginCrop(cameraHelper.picUri)
            }
        }

    /**
     * cameraHelper.onActivityResult turns the crop result into a file. For example, a 5.2 MB crop
     * shows a toast and leaves the current preview and view model values untouched.
     */
    private val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            cameraHelper.onActivityResult(result.resultCode, result.data) { file ->
                val fileSizeMb = imageHelper.getFileSizeMb(file)
                // Reject cropped images larger than 5 MB
                if (fileSizeMb > 5.0) {
                    AppUtils.showToast(
                        getString(R.string.error_code_4000),
                        requireContext()
                    )
                } else {
                    binding.ivPreview.visibility = View.VISIBLE
                    previewUri = CropImage.getActivityResult(result.data).uri
                    // A non-empty value here is what checkUI and updateUI treat as a picture being
                    // present.
                    viewModel.identificationPicture = previewUri.toString()
                    updateUI()
                    viewModel.identificationPicturePath = file
                }
            }
        }

    /**
     * Opens the cropper with guidelines drawn on, and its result returns through cropLauncher.
     */
    private fun beginCrop(source: Uri?) {
        val options = CropImage.activity(source).apply {
            setGuidelines(CropImageView.Guidelines.ON)
        }
        cropLauncher.launch(options.getIntent(requireContext()))
    }

    private lateinit var cameraHelper: CameraCaptureHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Built here because a context is needed, and onCreate runs after onAttach so
        // requireContext succeeds.
        imageHelper = FileHelper(requireContext())
        cameraHelper =
            CameraCaptureHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = AuthStepTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the layout matches the stored picture after returning from the
        // camera or cropper.
        checkUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        binding.btnTakePicture.setOnClickListener {
            cameraHelper.launchCamera(cameraLauncher)
        }
        binding.btnTakeAgain.setOnClickListener {
            cameraHelper.launchCamera(cameraLauncher)
        }
        binding.ivBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        binding.btnFinish.setOnClickListener {
            // Sends the prefix joined to the typed text, e.g. type "V" and text "123456" become
            // "V123456".
            viewModel.uploadDocuments(
                "${currentType}${
                    binding.etIdNumber.text
                }"
            )
        }
        binding.etIdNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Re-validates on each edit, so the button is enabled only while the field holds
                // six or more characters.
                binding.btnFinish.isEnabled = isValidNumber(s.toString())
            }
        })

        adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, idList)
        binding.idTypeDocumentSpinner.setAdapter(adapter)
        // Defaults to the first prefix so an upload always carries one even if the dropdown is
        // never touched.
        currentType = idList.first()
        binding.idTypeDocumentSpinner.setText(currentType, false)

        binding.idTypeDocumentSpinner.setOnClickListener {
            binding.idTypeDocumentSpinner.showDropDown()
        }
        binding.idTypeDocumentSpinner.setDropDownBackgroundResource(R.color.ridery_light_gray_50)
        // Dropping focus immediately keeps the keyboard from editing the field, while the dropdown
        // opens on every focus change.
        binding.idTypeDocumentSpinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.idTypeDocumentSpinner.clearFocus()
            }
            binding.idTypeDocumentSpinner.showDropDown()
        }
        binding.idTypeDocumentSpinner.setOnItemClickListener { _, _, position, _ ->
            currentType = idList[position]
        }
        binding.tvSkip.setOnClickListener {
            skipAuthenticationListener.onSkip()
        }
    }

    private fun checkUI() {
        // An empty string means no document photo has been taken yet, so only the capture prompt
        // shows.
        if (viewModel.identificationPicture.isEmpty()) {
            binding.ivIdentification.visibility = View.VISIBLE
            binding.btnTakePicture.visibility = View.VISIBLE
            binding.btnTakeAgain.visibility = View.GONE
            binding.btnFinish.visibility = View.GONE
        } else {
            updateUI()
        }
    }

    private fun initObserver() {

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AuthenticationUiState.Loading -> {
                    // Shows a loader until Success or Error hides it.
                    AppUtils.showLoader(requireActivity(), "", false, null)
                }
                is AuthenticationUiState.Success -> {
                    AppUtils.hideLoader()
                    // Persists the auth status returned by the server before the confirmation
                    // dialog appears.
                    PreferenceHelper.getInstance(requireContext())
                        .setAuthStatus(state.data.authDetails.status)
                    showMessage(
                        BaseBindingBottomSheet.BottomSheetMessageType.Success,
                        R.string.done,
                        R.string.text_data_saved,
                        true
                    )
                }
                is AuthenticationUiState.Error -> {
                    AppUtils.hideLoader()
                    showMessage(
                        BaseBindingBottomSheet.BottomSheetMessageType.Error,
                        R.string.text_title_error,
                        R.string.error_code_change_3,
                        false
                    )
                }
            }
        }
    }

    /**
     * An empty field returns false without showing an error, so clearing the text does not flag
     * it. For example, "12345" shows the error and returns false, while "123456" clears it and
     * returns true.
     */
    private fun isValidNumber(number: String): Boolean {
        return if (number.isNotEmpty()) {
            if(number.length >= 6) {
                binding.tlNumber.isErrorEnabled = false
                true
            } else {
                binding.tlNumber.error =
                    getString(R.string.text_id_number_error)
                binding.tlNumber.isErrorEnabled = true
                false
            }
        } else false
    }

    private fun showMessage(
        type: BaseBindingBottomSheet.BottomSheetMessageType,
        title: Int,
        msg: Int,
        finishOnClose: Boolean
    ) {
        val message = SingleButtonDialog(this).apply {
            setImage(type)
            setTitle(title)
            setContent(msg)
            setButtonText(R.string.text_accept)
            // Only the success dialog passes true. It cannot be dismissed by back or outside
            // touch, and closing it either routes home for the registration flow or reports
            // RESULT_OK, and then finishes the activity in both cases. The error dialog simply
            // closes.
            if (finishOnClose) {
                setCancelable(false)
                setCloseListener { dialog ->
                    dialog.dismiss()
                    if (viewModel.isFromRegister) {
                        skipAuthenticationListener.goHome()
                    } else requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }

        message.show()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores both strings in the arguments bundle, which onCreate reads back into param1 and
         * param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AuthStepTwoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Switches to the has-picture layout and shows the ID fields. It is called from the crop
     * callback before identificationPicturePath is set, and from checkUI.
     */
    fun updateUI() {
        binding.btnTakePicture.visibility = View.GONE
        binding.btnTakeAgain.visibility = View.VISIBLE
        binding.btnFinish.visibility = View.VISIBLE
        binding.ivIdentification.visibility = View.GONE
        binding.idTypeDocumentSpinner.visibility = View.VISIBLE
        binding.idNumberPrefixLine.visibility = View.VISIBLE
        binding.tlNumber.visibility = View.VISIBLE
        if (viewModel.identificationPicture.isNotEmpty()) {
            // Loads the stored URI string into the preview and falls back to default_profile if
            // loading fails.
            GlideUtil.with(this).load(viewModel.identificationPicture)
                .error(R.drawable.default_profile)
                .into(binding.ivPreview)
        }
    }
}
