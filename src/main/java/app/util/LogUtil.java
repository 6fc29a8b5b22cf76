/*
 * Thin wrappers over android.util.Log that log info messages and write exceptions at debug level.
 */
package app.util;

import android.util.Log;

public class LogUtil {

    public static final void logInfo(String tag, String msg) {
        // Concatenating with "" turns a null msg into "null".
        Log.i(tag, "" + msg);
    }

    public static final void logException(String tag, Exception e) {
        // A null exception is skipped without logging.
        if (e != null) {
            Log.d(tag, e.toString());
        }
    }

    public static final void logThrowable(String tag, Throwable t) {
        if (t != null) {
            Log.d(tag, "" + t);
        }
    }
}
