package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for pictures the user takes or picks: a new file for the camera to write into, the path
 * or a local copy of a picked picture, and file sizes in megabytes.
 */
public class FileHelper {

    private static final String TAG = "FileHelper";
    private static final double BYTES_PER_MB = 1024d * 1024d;

    private final Context context;
    private File imageFile;

    public FileHelper(Context context) {
        this.context = context;
    }

    /** The file the camera writes this helper's picture into (made on first use). */
    public File getImageFile() {
        if (imageFile == null) {
            imageFile = createImageFile();
        }
        return imageFile;
    }

    /** A new, empty JPEG file named after the time, in the app's picture folder. */
    public File createImageFile() {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, name + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.logException(TAG, e);
        }
        return file;
    }

    /** The file path of a picture's uri: the media store's path, else the uri's own path. */
    public String getRealPathFromURI(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        return uri.getPath();
    }

    /**
     * A copy of the content behind uri in the app's cache, to upload it as a file; null when it
     * cannot be read.
     */
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } else {
                file.delete();
                return null;
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.logException(TAG, e);
            file.delete();
            return null;
        }
        return file;
    }

    /** The size of the file at path in megabytes (0 when there is none). */
    public double getFileSizeInMb(String path) {
        if (path == null) {
            return 0;
        }
        return new File(path).length() / BYTES_PER_MB;
    }

    public double getFileSizeMb(String path) {
        return getFileSizeInMb(path);
    }

    public double getFileSizeInMagaByte(String path) {
        return getFileSizeInMb(path);
    }
}
