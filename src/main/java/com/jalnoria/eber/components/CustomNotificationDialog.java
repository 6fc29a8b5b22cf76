package com.jalnoria.eber.components;

import android.content.Context;

/**
 * A notice with one button: the message, and a button (closeText) whose action the caller gives in
 * {@link #doWithClose()}.
 */
public abstract class CustomNotificationDialog extends ConfirmationDialog {

    public CustomNotificationDialog(Context context, String message, String closeText) {
        super(context, "", message, closeText, "");
    }

    @Override
    public final void positiveButton() {
        doWithClose();
    }

    @Override
    public final void negativeButton() {
        dismiss();
    }

    public abstract void doWithClose();
}
