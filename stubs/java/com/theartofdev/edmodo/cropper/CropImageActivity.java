// Stand-in for the edmodo image cropper (com.theartofdev.edmodo:android-image-cropper), which no
// registry here serves.
// The crop screen. There is no one to move the crop window here, so the image is cut to the
// window it starts with: the whole image, turned upright by its EXIF orientation. The result is
// saved as a JPEG in the cache folder and returned as RESULT_OK with its uri; an image that can't
// be read or written returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImage.ActivityResult result;
        int resultCode;
        try {
            Bitmap bitmap = decodeUpright(source);
            Rect window = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Bitmap cropped = crop(bitmap, window);
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, os))
                    throw new IOException("Failed to write the cropped image");
            }
            result = new CropImage.ActivityResult(source, Uri.fromFile(out), null, window);
            resultCode = RESULT_OK;
        } catch (Exception e) {
            result = new CropImage.ActivityResult(source, null, e, null);
            resultCode = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        }
        setResult(resultCode, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }

    /** The part of the bitmap inside the rectangle (clipped to the bitmap). */
    static Bitmap crop(Bitmap bitmap, Rect rect) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty())
            throw new IllegalArgumentException("The crop window is outside the image");
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private Bitmap decodeUpright(Uri source) throws IOException {
        if (source == null) throw new IOException("No image to crop");
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Failed to load the image at " + source);
        int degrees = 0;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in != null) {
                int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
        } catch (IOException ignored) {
            // No readable EXIF: the image is taken as it is stored.
        }
        if (degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
