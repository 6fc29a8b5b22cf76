package com.jalnoria.eber.components;

import android.content.Context;

import com.ridery.R;

/**
 * A message shown before a trip goes on: with isUserMessage true it is a notice for the user
 * (message from the service, continue or close); with false it asks to confirm the pickup address
 * given as message (confirm or cancel). Callers override either pair of actions; each pair
 * defaults to the other, and both end by dismissing.
 */
public abstract class TripStartedMessageDialog extends ConfirmationDialog {

    protected final boolean isUserMessage;

    public TripStartedMessageDialog(Context context, boolean isUserMessage, String message) {
        super(context,
                context.getString(isUserMessage ? R.string.text_important_message
                        : R.string.text_confirm_pickup_address),
                message,
                context.getString(isUserMessage ? R.string.text_continue : R.string.text_confirm),
                context.getString(isUserMessage ? R.string.text_close : R.string.text_cancel));
        this.isUserMessage = isUserMessage;
    }

    @Override
    public final void positiveButton() {
        onConfirm();
    }

    @Override
    public final void negativeButton() {
        onCancel();
    }

    protected void onConfirm() {
        onContinueClicked();
    }

    protected void onCancel() {
        onCloseClicked();
    }

    protected void onContinueClicked() {
        dismiss();
    }

    protected void onCloseClicked() {
        dismiss();
    }
}
