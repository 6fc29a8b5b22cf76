/*
 * Builds a full-width dialog from dialog_verify_password that cannot be cancelled, showing a
 * title, one masked input and two buttons, all with texts the caller supplies. The dialog itself
 * is the click listener for both buttons and the title, and onClick routes each tap by view id to
 * one of the three abstract callbacks. No code in this class dismisses the dialog, so closing it
 * is left to those callbacks.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ridery.R;

/**
 * Asks for the user's password (or another single value, when isPassword is false the field is
 * plain text) before a change: the positive button hands the field to
 * {@link #doWithEnable(EditText)}, the negative one calls {@link #doWithDisable()}.
 */
public abstract class VerifyPasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that a positive tap can pass the field itself, letting the subclass read or clear
     * its text.
     */
    private final EditText etVerifyPassword;

    public VerifyPasswordDialog(Context context, String title, String positiveText,
                                String negativeText, String hint, boolean isEditTextNumber) {
        super(context);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify_password);
        TextView tvTitle = findViewById(R.id.tvDialogTitle);
        etVerifyPassword = findViewById(R.id.etVerifyPassword);
        Button btnPositive = findViewById(R.id.btnDialogPositive);
        Button btnNegative = findViewById(R.id.btnDialogNegative);
        tvTitle.setText(title);
        btnPositive.setText(positiveText);
        btnNegative.setText(negativeText);
        etVerifyPassword.setHint(hint);
        // Both branches mask the input: true gives a numeric keypad with hidden digits, and false
        // gives a text keyboard with hidden characters.
        etVerifyPassword.setInputType(isEditTextNumber
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        // Back presses and taps outside the dialog do nothing, so only the callbacks can close it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDialogPositive) {
            doWithEnable(etVerifyPassword);
        } else if (v.getId() == R.id.btnDialogNegative) {
            doWithDisable();
        } else if (v.getId() == R.id.tvDialogTitle) {
            clickOnText();
        }
    }

    public abstract void doWithEnable(EditText editText);

    public abstract void doWithDisable();

    /** Called when the dialog's text (its title) is tapped. */
    public abstract void clickOnText();
}
