/*
 * Decides, on the UI thread, what follows a successful update-info lookup. An available update
 * that allows the immediate type opens the in-app update dialog. Failing that, a server version
 * code newer than the installed app opens the store-update dialog. Otherwise startup continues
 * through verifyBaseUrl. Both dialogs use the server's force-update flag to decide whether
 * declining closes the app.
 */
package com.jalnoria.eber;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.jalnoria.eber.models.datamodels.AdminSettings;

import com.google.android.gms.tasks.OnSuccessListener;

class SettingsUpdateCheckHandler implements OnSuccessListener<AppUpdateInfo> {

    final SettingsCallback callback;
    final AdminSettings settings;

    SettingsUpdateCheckHandler(SettingsCallback callback, AdminSettings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        callback.activity.runOnUiThread(() -> handleUpdateInfo(appUpdateInfo, settings));

    }

    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo, AdminSettings settings) {
        // Both conditions must hold. For example, an update that is available but does not allow
        // the immediate type falls through to the version comparison.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            callback.activity.showInAppUpdateDialog(settings.isAndroidUserAppForceUpdate(), appUpdateInfo);
        } else if (callback.activity.isNewerVersion(settings.getAndroidUserAppVersionCode())) {
            callback.activity.showAppUpdateDialog(settings.isAndroidUserAppForceUpdate());
        } else {
            callback.activity.verifyBaseUrl();
        }
    }
}
