package com.jalnoria.eber.components;

import android.content.Context;

/**
 * Asks the user to turn location (or another required setting) on: the positive button runs
 * {@link #doWithEnable()}, the negative one {@link #doWithDisable()}.
 */
public abstract class GpsDialog extends ConfirmationDialog {

    public GpsDialog(Context context, String message, String negativeText, String positiveText) {
        super(context, "", message, positiveText, negativeText);
    }

    @Override
    public final void positiveButton() {
        doWithEnable();
    }

    @Override
    public final void negativeButton() {
        doWithDisable();
    }

    public abstract void doWithEnable();

    public abstract void doWithDisable();
}
