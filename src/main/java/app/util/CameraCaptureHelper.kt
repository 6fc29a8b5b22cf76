/*
 * Starts the system camera with a chosen output URI, then turns the cropper's result into a file
 * path passed to a callback. launchCamera must run before onActivityResult, because it creates the
 * FileHelper that the result step reads. picUri keeps the URI that was handed to the camera.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.theartofdev.edmodo.cropper.CropImage

class CameraCaptureHelper(private val context: Context) {

    private lateinit var imageHelper: FileHelper
    lateinit var picUri: Uri
        private set

    fun launchCamera(cameraLauncher: ActivityResultLauncher<Intent>) {
        imageHelper = FileHelper(context)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When AppUtils.usesFileProvider() is true, a FileProvider content URI (with the package
        // name as authority) and read/write grants let the camera app write the file; otherwise a
        // plain file URI is passed.
        if (AppUtils.usesFileProvider()) {
            picUri = FileProvider.getUriForFile(
                context,
                context.packageName,
                imageHelper.imageFile
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            picUri = Uri.fromFile(imageHelper.imageFile.absoluteFile)
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
        cameraLauncher.launch(intent)
    }

    fun onActivityResult(resultCode: Int, data: Intent?, callback: (String) -> Unit) {
        val result = CropImage.getActivityResult(data)
        when (resultCode) {
            // Only success leads to the callback, and only if RealPathTask yields a non-null path;
            // a crop error shows a toast, and other result codes are ignored.
            Activity.RESULT_OK -> {
                val filePath = imageHelper.getRealPathFromURI(result.uri)
                RealPathTask(context).setListener { path -> path?.let(callback) }.execute(filePath)
            }
            CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE ->
                AppUtils.showToast(result.error.message, context)
        }
    }
}
