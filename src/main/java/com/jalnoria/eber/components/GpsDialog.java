package com.jalnoria.eber.components;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ridery.R;

/**
 * A question the user must answer with one of two buttons (turn GPS or internet on, open
 * settings, leave the app...). The dialog cannot be dismissed by tapping outside or going back;
 * the enable button calls doWithEnable and the disable button doWithDisable, and each decides
 * whether the dialog closes.
 */
public abstract class GpsDialog extends AppCompatDialog implements View.OnClickListener {

    private final String message;
    private final String disableText;
    private final String enableText;

    /**
     * @param disableText label of the button that calls doWithDisable
     * @param enableText  label of the button that calls doWithEnable
     */
    public GpsDialog(Context context, String message, String disableText, String enableText) {
        super(context);
        this.message = message;
        this.disableText = disableText;
        this.enableText = enableText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gps);
        TextView messageText = findViewById(R.id.tvDialogMessage);
        TextView disableButton = findViewById(R.id.btnDisable);
        TextView enableButton = findViewById(R.id.btnEnable);
        messageText.setText(message);
        disableButton.setText(disableText);
        enableButton.setText(enableText);
        disableButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnEnable) {
            doWithEnable();
        } else if (view.getId() == R.id.btnDisable) {
            doWithDisable();
        }
    }

    public abstract void doWithEnable();

    public abstract void doWithDisable();
}
