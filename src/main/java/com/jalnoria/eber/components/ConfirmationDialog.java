/*
 * A question dialog built from one layout. Each title, message or button text goes through
 * showText, which hides the view when the text is empty. Both buttons share one click listener
 * that routes to the subclass's positiveButton or negativeButton. The dialog never dismisses
 * itself, so each subclass decides when to call dismiss().
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ridery.R;

/**
 * A two-button question dialog. The caller decides what each button does; an empty title, message
 * or button text hides that view, so the same dialog serves one-button notices too.
 */
public abstract class ConfirmationDialog extends Dialog implements View.OnClickListener {

    private final TextView tvDialogTitle;
    private final TextView tvDialogMessage;
    private final Button btnDialogPositive;
    private final Button btnDialogNegative;

    public ConfirmationDialog(Context context, String title, String message, String positiveText,
                              String negativeText) {
        super(context);
        // Android accepts window features only before content is set, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirmation);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        tvDialogMessage = findViewById(R.id.tvDialogMessage);
        btnDialogPositive = findViewById(R.id.btnDialogPositive);
        btnDialogNegative = findViewById(R.id.btnDialogNegative);
        showText(tvDialogTitle, title);
        showText(tvDialogMessage, message);
        showText(btnDialogPositive, positiveText);
        showText(btnDialogNegative, negativeText);
        btnDialogPositive.setOnClickListener(this);
        btnDialogNegative.setOnClickListener(this);
        // The question must be answered through a button.
        setCancelable(false);
        // getWindow() can be null, so it is checked first. Full width and a transparent window
        // background let the layout's own background shape the dialog.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static void showText(TextView view, String text) {
        // Null and "" both hide the view. A caller passing "" as negative text gets a one-button
        // dialog.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            // Visibility is set explicitly as well as the text.
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, since both buttons share this listener.
        if (v.getId() == R.id.btnDialogPositive) {
            positiveButton();
        } else if (v.getId() == R.id.btnDialogNegative) {
            negativeButton();
        }
    }

    public abstract void positiveButton();

    public abstract void negativeButton();
}
