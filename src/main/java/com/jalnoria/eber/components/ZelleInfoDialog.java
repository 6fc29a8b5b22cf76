package com.jalnoria.eber.components;

import android.content.Context;

import com.ridery.R;

/**
 * Tells the user how a transfer payment works once it is chosen: type 3 is Zelle, 4 mobile payment
 * (pago movil). Its one button confirms; the caller decides what that does.
 */
public abstract class ZelleInfoDialog extends ConfirmationDialog {

    protected final int type;

    public ZelleInfoDialog(Context context, int type) {
        super(context,
                context.getString(type == 3 ? R.string.text_zelle : R.string.text_pago_movil),
                context.getString(type == 3 ? R.string.text_zelle_info_message : R.string.text_pago_movil_info_message),
                context.getString(R.string.text_accept),
                null);
        this.type = type;
    }

    @Override
    public final void positiveButton() {
        onConfirmClicked();
    }

    @Override
    public final void negativeButton() {
        dismiss();
    }

    protected abstract void onConfirmClicked();
}
