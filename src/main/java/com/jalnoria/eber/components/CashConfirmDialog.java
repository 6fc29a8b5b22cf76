package com.jalnoria.eber.components;

import android.content.Context;

import com.ridery.R;

/**
 * Explains how to top up the wallet in cash: the two steps, a button to contact an agent and a
 * close button. amount is the fare the top-up is for; the flags tell the caller's context
 * (whether it comes from a trip, whether the trip is paid with the wallet, whether it is
 * scheduled) and are kept for the subclasses.
 */
public abstract class CashConfirmDialog extends ConfirmationDialog {

    protected final boolean isFromTrip;
    protected final double amount;
    protected final Boolean isWalletPayment;
    protected final boolean isSchedule;

    public CashConfirmDialog(Context context, String firstStep, String secondStep, String contactText,
                             boolean isFromTrip, double amount, Boolean isWalletPayment,
                             boolean isSchedule) {
        super(context, firstStep, secondStep, contactText, context.getString(R.string.text_close));
        this.isFromTrip = isFromTrip;
        this.amount = amount;
        this.isWalletPayment = isWalletPayment;
        this.isSchedule = isSchedule;
    }

    @Override
    public final void positiveButton() {
        onContactClicked(0);
    }

    @Override
    public final void negativeButton() {
        onCloseClicked();
    }

    /** position is the agent chosen (0: the only one). */
    protected abstract void onContactClicked(int position);

    protected abstract void onCloseClicked();
}
