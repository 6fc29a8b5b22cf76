/*
 * Runs the package-description step of a shipment form, where the user types a description, can
 * attach a photo, and then continues to either a summary screen or a payment-method activity. Form
 * state lives in an activity-scoped ShipmentViewModel. The fragment pushes ShipmentFormEvent
 * values through onFormChanged and collects the view model's flows to redraw the image, underline,
 * text, continue button and upload progress. For a photo, camera and image-read permissions are
 * requested first, then a picked Uri or captured Bitmap is resolved to a file path, size-checked
 * against MAX_SIZE and sent to the view model. When the view is destroyed, the current form is
 * stored as JSON in preferences.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter.loadImageLocal
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
import com.jalnoria.eber.refactor.utils.dialog.ShipmentWarningDialog
import com.jalnoria.eber.refactor.utils.dialog.UploadPictureDialog
import com.google.gson.Gson
import com.ridery.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.PackageDescriptionFragmentBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import androidx.navigation.fragment.NavHostFragment

import app.util.AppUtils
import app.util.FileHelper
import app.util.PreferenceHelper

@AndroidEntryPoint
class PackageDescriptionFragment : Hilt_PackageDescriptionFragment() {
    /**
     * Scoped to the activity, so the same form state is shared with other fragments hosted by that
     * activity.
     */
    internal val viewModel: ShipmentViewModel by activityViewModels()
    private var _binding: PackageDescriptionFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, for
     * example if a collector ran after the view was gone.
     */
    internal val binding get() = _binding!!
    private var dialog: UploadPictureDialog? = null
    private var fileUploadSelected = false
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val resultPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // If any requested permission is denied, the callback returns without opening the dialog
        // or showing a message.
        for (item in it) {
            if (!item.value) {
                return@registerForActivityResult
            }
        }

        // The dialog gets two callbacks: the first receives a Uri, and the trailing lambda
        // receives a Bitmap.
        UploadPictureDialog({ imageUri: Uri ->
            val thumbnail = MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                imageUri
            )
            // A null path sends no event and shows nothing; an empty-string path still enters the
            // let block.
            val path = getRealPathFromURI(imageUri)
            path?.let {
                val fileHelper = FileHelper(requireContext())
                // Compared in megabytes against MAX_SIZE; for example, 6.2 exceeds 5.0, so a toast
                // is shown and the form is left unchanged.
                val size = fileHelper.getFileSizeInMagaByte(it)
                if (size > MAX_SIZE) {
                    AppUtils.showToast(getString(R.string.error_code_4000), requireContext())
                    return@let
                }
                // The event carries both the Uri string and the resolved file path.
                viewModel.onFormChanged(
                    ShipmentFormEvent.PackageImageChanged(
                        imageUri.toString(),
                        it
                    )
                )
            }
        }) { bmp: Bitmap ->
            val uri = getImageUri(requireContext(), bmp)
            val path = getRealPathFromURI(uri)
            path?.let {
                val fileHelper = FileHelper(requireContext())
                val size = fileHelper.getFileSizeInMagaByte(it)
                if (size > MAX_SIZE) {
                    AppUtils.showToast(getString(R.string.error_code_4000), requireContext())
                    return@let
                }

                viewModel.onFormChanged(
                    ShipmentFormEvent.PackageImageChanged(
                        uri.toString(),
                        it
                    )
                )
            }
        }.show(childFragmentManager, null)
    }
    /**
     * Lazy so that requireContext is only called after the fragment is attached.
     */
    private val preferences: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(
            requireContext()
        )
    }

    private fun saveImage(context: Context, bitmap: Bitmap?): Uri? {
        val name = "IMG_" + System.currentTimeMillis()
        //scale the bitmap to a 1000x1000 square
        val finalBitmap = Bitmap.createScaledBitmap(bitmap!!, 1000, 1000, true)

        val result = MediaStore.Images.Media.insertImage(
            context.contentResolver, finalBitmap, name, null
        )
        return Uri.parse(result)
    }

    /**
     * Scales to exactly 1000x1000 whatever the aspect ratio, so non-square images are stretched;
     * inImage must be non-null or the !! throws. The string returned by insertImage is parsed into
     * the Uri.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap?): Uri? {
        val tempFileName = "IMG_" + System.currentTimeMillis()
        //scale the bitmap to a 1000x1000 square
        val finalBitmap = Bitmap.createScaledBitmap(inImage!!, 1000, 1000, true)
        val path = MediaStore.Images.Media.insertImage(
            inContext.contentResolver,
            finalBitmap, tempFileName, null
        )
        return Uri.parse(path)
    }

    /**
     * Queries the content resolver and reads the DATA column of the first row; cursor.use closes
     * the cursor on every return path.
     */
    fun getRealPathFromURI(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (requireActivity().contentResolver != null) {
            val cursor =
                requireActivity().contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.use {
                    val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (!it.moveToFirst() || idx < 0) return null
                    return it.getString(idx)
                }
            }
        }
        // An empty string is returned when no cursor is available. A null Uri, an empty cursor or
        // a missing DATA column yields null.
        return ""
    }

    /**
     * Crops the bitmap to a circle despite the method's name.
     */
    fun loadRect(view: ImageView, bitmap: Bitmap?) {
        Glide.with(view.context).load(bitmap).circleCrop().into(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = PackageDescriptionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs each time the view is destroyed, before the binding is released, so the latest form
        // can be read back from preferences.
        preferences.putShipmentForm(Gson().toJson(viewModel.shipmentFormState.value))
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run only while the view lifecycle is at least STARTED, and all five are
        // children of this scope, so they end with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.shipmentImageState
                .onEach { imageUri ->
                    binding.uploadImageFrame.loadImageLocal(imageUri)
                }
                .launchIn(this@launchWhenStarted)

            viewModel.showPackageDescriptionLineFlow
                .onEach {
                    // The underline is green when the flow emits true and dark grey otherwise.
                    binding.thirdEditTextLine.setBackgroundColor(
                        resources.getColor(
                            if (it) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this@launchWhenStarted)

            viewModel.shipmentFormState
                .onEach { form ->
                    if (form.tripAmount == 0.0 && form.promoId != null) {
                        isPromoCode100 = true
                    }
                    // The watcher is detached first so that setText does not echo a
                    // PackageDescriptionChanged event back into the view model.
                    binding.packageDescription.removeTextChangedListener(descriptionTextWatcher)
                    // Text is replaced only when it differs, so echoes of the user's own typing
                    // (state "box" while the field shows "box") leave the cursor alone. A null
                    // description compares as "".
                    if (binding.packageDescription.text.toString() != (form.packageDescription ?: "")) {
                        binding.packageDescription.setText(form.packageDescription)
                        // Puts the cursor at the end of the new text, or at 0 when the description
                        // is null.
                        binding.packageDescription.setSelection(form.packageDescription?.length ?: 0)
                    }
                    // Remove-then-add keeps exactly one registration of the watcher added in
                    // onViewCreated.
                    binding.packageDescription.addTextChangedListener(descriptionTextWatcher)
                }
                .launchIn(this@launchWhenStarted)

            viewModel.packageDescriptionValid
                .onEach { valid ->
                    binding.continueButton.isEnabled = valid
                }
                .launchIn(this@launchWhenStarted)

            // Upload states drive both the global progress dialog and the inline progress view;
            // ErrorFromCode hides only the dialog and leaves the inline view as it was.
            viewModel.uiState
                .onEach { state ->
                    when (state) {
                        is ShipmentViewModel.ShipmentSummaryUiState.SuccessUploaded -> {
                            AppUtils.hideProgressDialog()
                            binding.progress.visibility = View.GONE
                        }

                        is ShipmentViewModel.ShipmentSummaryUiState.UploadingPicture -> {
                            AppUtils.showProgressDialog(requireContext(), "", false, null)

                            binding.progress.visibility = View.VISIBLE
                        }

                        is ShipmentViewModel.ShipmentSummaryUiState.ErrorUploaded -> {
                            AppUtils.hideProgressDialog()
                            binding.progress.visibility = View.GONE

                            Toast.makeText(
                                requireContext(),
                                getString(R.string.text_error_uploading_image),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        is ShipmentViewModel.ShipmentSummaryUiState.ErrorFromCode -> {
                            AppUtils.hideProgressDialog()
                            AppUtils.showErrorToast(state.code, requireContext())
                        }

                        else -> {
                            // Do nothing for other states
                        }
                    }
                }.launchIn(this@launchWhenStarted)
        }

        binding.packageDescription.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onFormChanged(ShipmentFormEvent.PackageDescriptionFocusChanged(hasFocus))
        }
        binding.packageDescription.addTextChangedListener(descriptionTextWatcher)

        binding.uploadImage.setOnClickListener {
            requestPermissions()
        }

        binding.back.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        binding.continueButton.setOnClickListener {
            // On the promo path, the user confirms the warning and goes straight to the summary,
            // skipping payment selection.
            if (isPromoCode100) {
                ShipmentWarningDialog {
                    NavHostFragment.findNavController(this@PackageDescriptionFragment)
                        .navigate(
                            PackageDescriptionFragmentDirections
                                .actionPackageDescriptionFragmentToShipmentSummaryFragment()
                        )
                }.show(childFragmentManager, null)
                // Cleared as soon as the dialog is shown rather than on confirm; it is set again
                // only when shipmentFormState emits a matching form.
                isPromoCode100 = false
            } else {
                ShipmentWarningDialog {
                    val intent = Intent(requireActivity(), PaymentMethodActivity::class.java)

                    // Read when the dialog is confirmed, so the extras reflect the form at that
                    // moment.
                    val shipmentForm = viewModel.shipmentFormState.value

                    intent.putExtra(
                        "serviceType",
                        shipmentForm.serviceType?.id
                    )
                    intent.putExtra("isFromMapFragment", true)
                    intent.putExtra("isHide", false)
                    intent.putExtra("estTotal", shipmentForm.tripAmount)
                    intent.putExtra("isPaymentWallet", false)
                    intent.putExtra("tripType", 0)
                    intent.putExtra(
                        "corporateDetail", shipmentForm
                            .isCorporateDetail
                    )
                    intent.putExtra(
                        "isDisplayUserMessage",
                        ""
                    )
                    intent.putExtra(
                        "displayUserMessage",
                        ""
                    )
                    intent.putExtra(
                        "isSchedule", shipmentForm.isSchedule
                    )
                    intent.putExtra(
                        "is_shipment", true
                    )
                    // Cards are added only when present, serialized as a JSON string.
                    if (shipmentForm.creditCards.isNotEmpty()) {
                        intent.putExtra(
                            "creditCards",
                            Gson().toJson(shipmentForm.creditCards)
                        )
                    }
                    intent.putExtra(
                        "cityDetail", shipmentForm.cityDetail
                    )

                    // Started from the activity with request code 1003, so the result goes to the
                    // activity's onActivityResult, not to this fragment.
                    requireActivity().startActivityForResult(intent, 1003)
                }.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Requests the camera plus READ_MEDIA_IMAGES on API 33 (TIRAMISU) and above, or
     * READ_EXTERNAL_STORAGE below that.
     */
    fun requestPermissions() {
        resultPermissions.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            )
        )
    }

    companion object {
        /**
         * Limit in megabytes, compared with getFileSizeInMagaByte before an image is accepted.
         */
        const val MAX_SIZE = 5.0
    }

    /**
     * Written by the form collector and read by the continue button handler.
     */
    private var isPromoCode100: Boolean = false

    /**
     * Each edit sends the full current text; a null Editable is sent as an empty string.
     */
    internal val descriptionTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.PackageDescriptionChanged((s ?: "").toString()))
        }
    }
}
