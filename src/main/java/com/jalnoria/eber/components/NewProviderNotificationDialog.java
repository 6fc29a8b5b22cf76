/*
 * Shows a full-width notice about requesting another provider, with its message and button text
 * chosen from the flags passed in. The pago-auto flag takes precedence over isUnpaid.
 * requestTripAgain is only read when pago auto is set. The close icon dismisses the dialog, while
 * the button defers to the subclass.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ridery.R;

public abstract class NewProviderNotificationDialog extends Dialog {
    MyFontTextView tvNotifyMessage;
    ImageView ivClose;
    private MyFontButton btnContinue;

    public NewProviderNotificationDialog(Context context, boolean isProviderTypePagoAuto, boolean requestTripAgain, boolean isUnpaid) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification_request_new_provider);
        btnContinue = findViewById(R.id.btnContinue);
        tvNotifyMessage = findViewById(R.id.tvNotifyMessage);
        if (isProviderTypePagoAuto) {
            tvNotifyMessage.setText(context.getResources().getString(R.string.dialog_request_new_provider_pago_auto));
            // When requestTripAgain is true the button offers acceptance; otherwise it offers to
            // request the trip again.
            btnContinue.setText(context.getResources().getString(
                    requestTripAgain ? R.string.text_accept : R.string.text_request_trip_again));

        } else if (isUnpaid) {
            tvNotifyMessage.setText(context.getResources().getString(R.string.msg_register_card));
            btnContinue.setText(context.getResources().getString(R.string.text_register_card));
        } else {
            tvNotifyMessage.setText(context.getResources().getString(R.string.dialog_request_new_provider));
            btnContinue.setText(context.getResources().getString(
                    R.string.text_continue_or_next));
        }
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWithContinue();
            }
        });
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // A dim amount of zero leaves the screen behind undimmed. setCancelable(false) blocks
        // dismissal by back press and outside touch, so the close icon is the dialog's own way
        // out.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(false);

    }

    /**
     * Called from the button; the dialog stays open unless the implementation dismisses it.
     */
    protected abstract void goWithContinue();
}
