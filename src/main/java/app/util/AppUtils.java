/*
 * Static helpers shared across screens, holding two pieces of static state: the one progress
 * dialog on screen, and an application context remembered from the contexts passed in. Every toast
 * and error helper ends in showToast. Error codes become text through string resources named
 * error_code_ plus the number, with the generic error text as the fallback. The many alias methods
 * only forward to a single implementation each, so behaviour lives in showToast, showErrorToast,
 * showProgressDialog, hideProgressDialog, decimal and getUnitString. Helpers that take no context
 * use the remembered application context, or fetch it from the platform by reflection when none
 * was remembered.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ridery.R;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * App-wide helpers: toasts and error messages by server error code, the one progress dialog,
 * number and unit formatting, bitmaps for map markers, app version.
 */
public final class AppUtils {

    /**
     * Tag passed to LogUtil.logException for each failure caught in this class.
     */
    private static final String TAG = "AppUtils";

    /** Distance unit of a trip or city as the server sends it: 1 is kilometres, 0 is miles. */
    public static final int UNIT_KM = 1;

    /**
     * The dialog that showProgressDialog last showed. It is static so that any screen can hide it,
     * and it keeps its activity reachable until hideProgressDialog clears it.
     */
    private static Dialog progressDialog;
    /**
     * Set by remember and by appContext(); both store only an application-level context, so
     * holding it statically keeps no activity alive.
     */
    private static Context appContext;

    private AppUtils() {
    }

    // ---- context --------------------------------------------------------------------------

    private static void remember(Context context) {
        // Called from showToast and showProgressDialog so that the context-free helpers
        // (getAppVersion(), cancelTripNotifications, restartApp) have a context later. A null
        // context, or one whose application context is null, keeps the previous value.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** The application context, for the helpers that take none. */
    @SuppressLint("PrivateApi")
    private static Context appContext() {
        // Uses the remembered context when there is one. Otherwise it calls
        // ActivityThread.currentApplication() through reflection; any failure there is logged and
        // null is returned, and every caller in this class checks for null.
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = (Context) app;
                }
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
        }
        return appContext;
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an Activity. An application or service
     * context ends the loop with null, and showProgressDialog then shows nothing.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- toasts and messages ----------------------------------------------------------------

    public static void showToast(String message, Context context) {
        // A null context, or a null or empty message, shows nothing, so callers may pass optional
        // server text straight in.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        remember(context);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * showMessage, showMessageToast, showWarning and showMessageDialog all forward to showToast,
     * so each one shows the same short toast.
     */
    public static void showMessage(String message, Context context) {
        showToast(message, context);
    }

    public static void showMessageToast(String message, Context context) {
        showToast(message, context);
    }

    public static void showWarning(String message, Context context) {
        showToast(message, context);
    }

    public static void showMessageDialog(String message, Context context) {
        showToast(message, context);
    }

    /**
     * The text for a server error code: the string error_code_CODE when the app has one, else
     * the generic error text.
     */
    public static String getErrorMessage(int code, Context context) {
        // getIdentifier returns 0 when no resource has that name. For code 401 it looks up the
        // string named error_code_401, and if the app has none the generic text is used. context
        // must not be null here.
        int id = context.getResources().getIdentifier("error_code_" + code, "string",
                context.getPackageName());
        return context.getString(id != 0 ? id : R.string.text_error_unknown);
    }

    /** A code sent as text: digits are looked up as a code, anything else is shown as it is. */
    private static String errorText(String codeOrMessage, Context context) {
        // Null or empty input gives the generic text.
        if (TextUtils.isEmpty(codeOrMessage)) {
            return context.getString(R.string.text_error_unknown);
        }
        // Only digit strings shorter than ten characters are parsed, so the number always fits in
        // an int, whose maximum has ten digits. "402" is looked up as code 402, while "1234567890"
        // or "Card declined" is shown unchanged.
        if (TextUtils.isDigitsOnly(codeOrMessage) && codeOrMessage.length() < 10) {
            return getErrorMessage(Integer.parseInt(codeOrMessage), context);
        }
        return codeOrMessage;
    }

    /**
     * A null code gives the generic text; a null context shows nothing.
     */
    public static void showErrorToast(Integer code, Context context) {
        if (context == null) {
            return;
        }
        showToast(code == null ? context.getString(R.string.text_error_unknown)
                : getErrorMessage(code, context), context);
    }

    public static void showErrorToast(String codeOrMessage, Context context) {
        if (context == null) {
            return;
        }
        showToast(errorText(codeOrMessage, context), context);
    }

    /**
     * These overloads and the ones below (showErrorCodeToast, showErrorMessage,
     * showRequestErrorCode, showError, showErrorDialog, showCancelError, showServerError) only
     * forward to showErrorToast. An Integer goes through getErrorMessage, and a String goes
     * through errorText.
     */
    public static void showErrorCode(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showErrorCode(String code, Context context) {
        showErrorToast(code, context);
    }

    public static void showErrorCodeToast(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showErrorCodeToast(String code, Context context) {
        showErrorToast(code, context);
    }

    public static void showErrorMessage(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showErrorMessage(String codeOrMessage, Context context) {
        showErrorToast(codeOrMessage, context);
    }

    public static void showRequestErrorCode(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showRequestErrorCode(String code, Context context) {
        showErrorToast(code, context);
    }

    public static void showError(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showError(String codeOrMessage, Context context) {
        showErrorToast(codeOrMessage, context);
    }

    public static void showErrorDialog(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showCancelError(Integer code, Context context) {
        showErrorToast(code, context);
    }

    public static void showServerError(Integer code, Context context) {
        showErrorToast(code, context);
    }

    /**
     * An error response body: shows its error_code (or its message) when it is JSON, else the
     * generic error text. The body is peeked, not consumed: the caller may read it after this
     * (CredicardOTPFragment reads its error_code through parseApiError).
     */
    public static void handleError(ResponseBody errorBody, Context context) {
        // Returns before the body is touched, so the error body is left unread.
        if (context == null) {
            return;
        }
        String message = null;
        try {
            if (errorBody != null) {
                // peek() reads through a copy of the buffered source, so the bytes stay available
                // to later readers of errorBody. A body that is not a JSON object throws here; the
                // exception is logged and the generic text is shown.
                JSONObject json = new JSONObject(errorBody.source().peek().readUtf8());
                // error_code takes precedence over message. {"error_code":402,"message":"x"}
                // yields "402" through optString, which is then looked up as code 402. An empty
                // error_code gives the generic text through errorText.
                if (json.has("error_code")) {
                    message = errorText(json.optString("error_code"), context);
                } else if (!TextUtils.isEmpty(json.optString("message"))) {
                    message = json.optString("message");
                }
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        showToast(message != null ? message : context.getString(R.string.text_error_unknown),
                context);
    }

    // ---- progress dialog --------------------------------------------------------------------

    /**
     * Shows the one progress dialog of the app (a spinner with the message, if any) over the
     * activity of context; a dialog already showing is replaced.
     */
    public static void showProgressDialog(Context context, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        // A dialog needs a live activity window, so nothing is shown without an activity or while
        // that activity is finishing.
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        remember(activity);
        // Dismissing the previous dialog first keeps a single dialog on screen and ensures
        // progressDialog always refers to the visible one.
        hideProgressDialog();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp converted to pixels: density 2.0 gives 48 px and 3.0 gives 72 px. The same value
        // pads the dialog and separates the text from the spinner.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        // When cancelable, the back key cancels the dialog and calls cancelListener, which may be
        // null. A cancelled dialog stays in progressDialog until the next hide or show, but
        // isProgressDialogShowing then reports false.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        // Stored only once show() has returned. If show() throws, the field stays null, because
        // hideProgressDialog already cleared it.
        progressDialog = dialog;
    }

    public static void hideProgressDialog() {
        // The field is cleared before dismissing, so a failing dismiss leaves no stale dialog
        // behind. Calling this when nothing is showing does nothing.
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a finished activity is gone already
                LogUtil.logException(TAG, e);
            }
        }
    }

    /**
     * Also checks isShowing(), so a dialog the user cancelled counts as not showing.
     */
    public static boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * showCustomProgressDialog, showLoader, showLoading, showProgress and showLoadingDialog all
     * pass their arguments unchanged to showProgressDialog.
     */
    public static void showCustomProgressDialog(Context context, String message, boolean cancelable,
                                                DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, message, cancelable, cancelListener);
    }

    public static void showLoader(Context context, String message, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, message, cancelable, cancelListener);
    }

    public static void showLoading(Context context, String message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, message, cancelable, cancelListener);
    }

    public static void showProgress(Context context, String message, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, message, cancelable, cancelListener);
    }

    public static void showLoadingDialog(Context context, String message, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, message, cancelable, cancelListener);
    }

    /**
     * This method and the five below (removeCustomProgressDialog, removeProgressDialog,
     * hideLoader, hideLoading, hideProgress) all forward to hideProgressDialog.
     */
    public static void hideCustomProgressDialog() {
        hideProgressDialog();
    }

    public static void removeCustomProgressDialog() {
        hideProgressDialog();
    }

    public static void removeProgressDialog() {
        hideProgressDialog();
    }

    public static void hideLoader() {
        hideProgressDialog();
    }

    public static void hideLoading() {
        hideProgressDialog();
    }

    public static void hideProgress() {
        hideProgressDialog();
    }

    // ---- numbers and units ------------------------------------------------------------------

    private static String decimal(Number value) {
        // A new format is built on each call, so no DecimalFormat is shared between threads. The
        // pattern 0.## gives at least one integer digit, at most two decimals and no grouping, and
        // the US symbols force a dot whatever the device locale. For example, 1234.5 gives
        // "1234.5", 0.456 gives "0.46" and null gives "0".
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value == null ? 0 : value.doubleValue());
    }

    /** A percentage rate without the sign, at most two decimals: 3.0 gives "3", 2.5 gives "2.5". */
    public static String formatPercentage(Number value) {
        return decimal(value);
    }

    /**
     * formatPercent, formatNumber and formatDecimal return exactly what formatPercentage returns.
     */
    public static String formatPercent(Number value) {
        return decimal(value);
    }

    public static String formatNumber(Number value) {
        return decimal(value);
    }

    public static String formatDecimal(Number value) {
        return decimal(value);
    }

    /** A day of the month with two digits: 5 gives "05". */
    public static String formatDay(int day) {
        // Locale.US keeps ASCII digits. 12 gives "12", and values over 99 keep all their digits.
        return String.format(Locale.US, "%02d", day);
    }

    /** The short name of a distance unit: km for 1, mi otherwise. */
    public static String getUnitString(Context context, int unit) {
        // Any value other than UNIT_KM gives the mile text, including unknown ones.
        return context.getString(unit == UNIT_KM ? R.string.text_unit_km : R.string.text_unit_mile);
    }

    /**
     * getDistanceUnit, getUnitName and getUnitText forward to getUnitString.
     */
    public static String getDistanceUnit(Context context, int unit) {
        return getUnitString(context, unit);
    }

    public static String getUnitName(Context context, int unit) {
        return getUnitString(context, unit);
    }

    public static String getUnitText(Context context, int unit) {
        return getUnitString(context, unit);
    }

    /** What a minimum fare covers: " / 2 km"; nothing when it covers no distance. */
    public static String formatPriceSuffix(Context context, double minDistance, String distanceUnit) {
        // A zero or negative minimum distance gives "". With 2.5 and "km" the result is " / 2.5
        // km", because the distance goes through decimal and the unit is inserted as given.
        if (minDistance <= 0) {
            return "";
        }
        return " / " + decimal(minDistance) + " " + distanceUnit;
    }

    // ---- text ------------------------------------------------------------------------------

    public static Spanned fromHtml(String html) {
        // A null input renders as empty text, so the result is never null.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned toSpanned(String html) {
        return fromHtml(html);
    }

    /** An address without its trailing parts: the text up to the second comma. */
    public static String trimString(String address) {
        // Keeps the text before the second comma and trims it: "12 Main St, Springfield, State,
        // Country" gives "12 Main St, Springfield". With fewer than two commas the whole text is
        // kept, trimmed, and null gives "".
        if (address == null) {
            return "";
        }
        int first = address.indexOf(',');
        int second = first < 0 ? -1 : address.indexOf(',', first + 1);
        return (second < 0 ? address : address.substring(0, second)).trim();
    }

    public static String trimAddress(CharSequence address) {
        return trimString(address == null ? null : address.toString());
    }

    /** A one-way SHA-256 digest of value, in hex (addresses are stored this way for comparing). */
    public static String encrypt(String value) {
        // Each byte becomes two lowercase hex digits; negative bytes are formatted unsigned, so
        // the result is always 64 characters. null hashes like "". Equal inputs always give equal
        // output, which is what makes stored values comparable. Any exception returns "".
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((value == null ? "" : value).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
            return "";
        }
    }

    // ---- bitmaps ---------------------------------------------------------------------------

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap rather than a new one, so recycling the result
        // also affects that drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, a colour for example. Clamping to 1 keeps
        // createBitmap from rejecting a zero or negative size; the drawable is then stretched over
        // the whole bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        // getBitmapFromResource forwards here. An unknown drawableId makes
        // ContextCompat.getDrawable throw Resources.NotFoundException.
        return drawableToBitmap(ContextCompat.getDrawable(context, drawableId));
    }

    public static Bitmap getBitmapFromResource(Context context, int drawableId) {
        return getBitmapFromDrawable(context, drawableId);
    }

    // ---- device and app --------------------------------------------------------------------

    public static boolean isAboveOrEqualNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** From Android N on, files are shared with other apps through a FileProvider. */
    public static boolean usesFileProvider() {
        // Same test as isAboveOrEqualNougat: true from API 24 on.
        return isAboveOrEqualNougat();
    }

    public static boolean hasLocationPermission(Context context) {
        // Either precise or approximate location counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a versionName gives "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(TAG, e);
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The context-free variant: it uses appContext() and returns "" when no context can be found.
     */
    public static String getAppVersion() {
        Context context = appContext();
        return context == null ? "" : getVersionName(context);
    }

    /** Removes the trip notifications (status bar) of the app. */
    public static void cancelTripNotifications() {
        // With no context to be found, nothing is cancelled.
        Context context = appContext();
        if (context == null) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll clears every notification this app has posted.
            manager.cancelAll();
        }
    }

    /** Starts the app again from its launcher activity, on a fresh task. */
    public static void restartApp() {
        Context context = appContext();
        if (context == null) {
            return;
        }
        // Null when the package has no launcher activity; nothing happens then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK finishes
        // the task's existing activities first, so the launcher activity starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
