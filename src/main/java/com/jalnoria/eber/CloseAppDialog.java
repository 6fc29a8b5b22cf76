/*
 * A notification dialog whose close action ends startup by calling finishAffinity on the splash
 * activity, which it reaches through the SettingsCallback it holds.
 */
package com.jalnoria.eber;

import android.content.Context;

import com.jalnoria.eber.components.CustomNotificationDialog;

class CloseAppDialog extends CustomNotificationDialog {

    final SettingsCallback callback;

    CloseAppDialog(SettingsCallback callback, Context context, String message, String closeString) {
        super(context, message, closeString);
        this.callback = callback;
    }

    @Override
    public void doWithClose() {
        callback.activity.finishAffinity();
    }
}
