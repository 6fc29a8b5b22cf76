package com.jalnoria.eber.components;

import android.content.Context;

/**
 * Asks before something is deleted: a message, an optional title (null for none), a confirm and a
 * cancel button. The caller deletes in {@link #onConfirmClicked()}.
 */
public abstract class DeleteConfirmDialog extends ConfirmationDialog {

    public DeleteConfirmDialog(Context context, String message, String title, String confirmText,
                               String cancelText) {
        super(context, title, message, confirmText, cancelText);
    }

    @Override
    public final void positiveButton() {
        onConfirmClicked();
    }

    @Override
    public final void negativeButton() {
        onCancelClicked();
    }

    public abstract void onConfirmClicked();

    public abstract void onCancelClicked();
}
