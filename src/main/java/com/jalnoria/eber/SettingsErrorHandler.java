/*
 * Acts as the fallback when the update-info lookup fails. It logs the error and, on the UI thread,
 * lets the server's version code alone decide. If that code is newer than the installed app, the
 * store-update dialog opens with the server's force flag. Otherwise startup continues through
 * verifyBaseUrl.
 */
package com.jalnoria.eber;

import com.jalnoria.eber.models.datamodels.AdminSettings;

import app.util.LogUtil;

import com.google.android.gms.tasks.OnFailureListener;

class SettingsErrorHandler implements OnFailureListener {

    final SettingsCallback callback;
    final AdminSettings settings;

    SettingsErrorHandler(SettingsCallback callback, AdminSettings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public void onFailure(Exception e) {
        callback.activity.runOnUiThread(() -> handleSettingsError(e, settings));
    }

    private void handleSettingsError(Exception e, AdminSettings settings) {
        LogUtil.logThrowable(SplashScreenActivity.class.getSimpleName(), e);
        if (callback.activity.isNewerVersion(settings.getAndroidUserAppVersionCode())) {
            callback.activity.showAppUpdateDialog(settings.isAndroidUserAppForceUpdate());
        } else {
            callback.activity.verifyBaseUrl();
        }
    }
}
