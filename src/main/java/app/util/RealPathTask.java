package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns a picture reference into a file path off the main thread: a content:// uri is copied
 * into the app's cache first, a plain path is kept. The listener gets the path on the main thread.
 */
public class RealPathTask {

    public interface Listener {
        void onPath(String path);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private Listener listener;

    public RealPathTask(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public RealPathTask setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void execute(String pathOrUri) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String path = resolve(pathOrUri);
            if (listener != null) {
                main.post(() -> listener.onPath(path));
            }
        });
    }

    String resolve(String pathOrUri) {
        if (pathOrUri != null && pathOrUri.startsWith("content://")) {
            File copy = FileHelper.getFileFromUri(context, context.getContentResolver(), Uri.parse(pathOrUri));
            return copy != null ? copy.getPath() : null;
        }
        return pathOrUri;
    }
}
