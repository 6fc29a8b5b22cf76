/*
 * Handles the result of the settings request from SplashScreenActivity. Both Retrofit callbacks
 * switch to the UI thread before they touch the activity or show dialogs. A valid response is
 * applied and its API and socket URLs are stored on the activity, with null stored as empty. If
 * preferenceHelper then holds a key, the app-update lookup starts with the success and failure
 * handlers attached. Without that key, or after an invalid response or a network failure, a
 * CloseAppDialog ends startup.
 */
package com.jalnoria.eber;

import android.text.TextUtils;

import com.jalnoria.eber.models.datamodels.AdminSettings;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;
import com.ridery.R;

import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsCallback implements Callback<SettingsDetailsResponse> {

    final SplashScreenActivity activity;

    SettingsCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SettingsDetailsResponse> call, Throwable t) {
        LogUtil.logThrowable(BaseActivity.class.getSimpleName(), t);
        activity.runOnUiThread(this::showFailure);
    }

    /**
     * Without the settings startup cannot go on: the user is told, as without a Stripe key, in a
     * dialog whose only action closes the app.
     */
    private void showFailure() {
        // The dialog is skipped while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!activity.isFinishing()) {
            new CloseAppDialog(this, activity, activity.getString(R.string.text_error_unknown),
                    activity.getResources().getString(R.string.text_close)).show();
        }
    }

    @Override
    public void onResponse(Call<SettingsDetailsResponse> call,
                           Response<SettingsDetailsResponse> response) {
        activity.runOnUiThread(() -> handleSettingsResponse(response));
    }

    private void handleSettingsResponse(Response<SettingsDetailsResponse> response) {
        if (activity.parseContent.isResponseValid(response)) {
            activity.parseContent.applySettings(response.body());
            AdminSettings settings = response.body().getAdminSettings();
            activity.apiBaseUrl = settings.getApiBaseUrl() != null ? settings.getApiBaseUrl() : "";
            activity.socketUrl = settings.getSocketUrl() != null ? settings.getSocketUrl() : "";
            if (!TextUtils.isEmpty(activity.preferenceHelper.getStripeKey())) {
                // The update check continues asynchronously in SettingsUpdateCheckHandler, or in
                // SettingsErrorHandler if the lookup fails. Both receive this settings object for
                // its version code and force-update flag.
                activity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new SettingsUpdateCheckHandler(this, settings)).addOnFailureListener(new SettingsErrorHandler(this, settings));
            } else {
                new CloseAppDialog(this, activity, activity.getString(R.string.msg_error_stripe),
                        activity.getResources().getString(R.string.text_close)).show();
            }
        } else {
            // An HTTP error (its text already shown) stops startup the same way.
            showFailure();
        }

    }


}
