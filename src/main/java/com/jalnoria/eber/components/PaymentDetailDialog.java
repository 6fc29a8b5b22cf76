/*
 * Shows a message, an optional second message rendered as HTML, and one button whose click goes to
 * the subclass's goWithAccept.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ridery.R;

public abstract class PaymentDetailDialog extends Dialog {

    private final MyFontButton btnAccept;
    private final MyFontTextView tvMessage;
    private final MyFontTextView tvMessage1;

    public PaymentDetailDialog(Context context, String message, String message1, String buttonText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment_detail);
        btnAccept = findViewById(R.id.btnAccept);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage1 = findViewById(R.id.tvMessage1);

        tvMessage.setText(message);
        // A null second message leaves that view at its layout visibility. Any other value, even
        // an empty one, makes it visible and is rendered as HTML.
        if(message1!=null){
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(Html.fromHtml(message1));
        }
        btnAccept.setText(buttonText);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void goWithAccept();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click only calls goWithAccept; dismissing the dialog is left to the subclass.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWithAccept();
            }
        });
    }
}
