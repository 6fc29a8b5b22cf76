/*
 * Shows a bottom sheet for picking an image from the gallery or taking one with the camera, and
 * hands the result to the matching constructor callback. Each button launches an intent through
 * its own result launcher, whose callback delivers the image and then dismisses the sheet. The
 * launchers are registered when the fragment object is constructed.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.UploadPictureBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

/**
 * Image picker dialog (Gallery / Camera).
 *
 * [onGallerySelected] receives the picked image's [Uri],
 * [onCameraSelected] the [Bitmap] returned by the camera.
 */
class UploadPictureDialog(
    private val onGallerySelected: (Uri) -> Unit = {},
    private val onCameraSelected: (Bitmap) -> Unit = {},
) : BottomSheetDialogFragment() {

    private var _binding: UploadPictureBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeNoPadding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UploadPictureBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gallery.setOnClickListener {
            val intent = Intent()
            // ACTION_PICK with the image MIME type asks the system for one image; its Uri comes
            // back as the result intent's data.
            intent.type = "image/*"
            intent.action = Intent.ACTION_PICK
            galleryLauncher.launch(intent)
        }

        binding.takePhoto.setOnClickListener {
            // Without an output Uri extra, the camera app returns only a small thumbnail Bitmap
            // under the data key of the result extras.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraLauncher.launch(intent)
        }
    }


    // Registered as a property initializer because registerForActivityResult must run before the
    // fragment is created. A non-OK result, such as the user backing out, leaves the sheet open.
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // With no Uri in the result the callback is skipped, but the sheet is still
                // dismissed.
                result.data?.data?.let { uri -> onGallerySelected(uri) }
                // Allows state loss because the result can arrive while the host's state is saved,
                // where plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing extras or a non-Bitmap value skips the callback, since as? yields null
                // rather than throwing.
                result.data?.extras?.let { extras ->
                    (extras.get("data") as? Bitmap)?.let { bitmap -> onCameraSelected(bitmap) }
                }
                dismissAllowingStateLoss()
            }
        }
}
