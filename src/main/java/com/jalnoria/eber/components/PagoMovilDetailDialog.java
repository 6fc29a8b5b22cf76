/*
 * Shows fixed payee details and the amount due, which is a trip amount given as text plus a
 * surcharge percentage, and lets the user copy the phone value and the RIF value to the clipboard.
 * The constructor does all setup except the close, back and accept buttons, which onCreate wires
 * to the three abstract callbacks a subclass supplies.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ResponseHandler;

import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

public abstract class PagoMovilDetailDialog extends Dialog {

    MyFontTextView phoneText;
    MyFontTextView bankNameText;
    MyFontTextView rifText;
    MyFontTextView amountText;
    ImageView closeImage;
    ImageView backImage;
    ImageView copyPhoneImage;
    ImageView copyRifImage;
    MyFontButton acceptButton;
    /**
     * Trip amount plus surcharge, computed once in the constructor.
     */
    Double amountValue;

    public PagoMovilDetailDialog(MainDrawerActivity activity, Context context, String tripAmount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pago_movil_payment_detail);
        phoneText = findViewById(R.id.tvPhNumber);
        bankNameText = findViewById(R.id.tvBankName);
        rifText = findViewById(R.id.tvRifNo);
        amountText = findViewById(R.id.tvTripAmountPago);
        closeImage = findViewById(R.id.ivClose);
        backImage = findViewById(R.id.ivBack);
        copyPhoneImage = findViewById(R.id.ivCopy);
        copyRifImage = findViewById(R.id.ivCopy1);
        acceptButton = findViewById(R.id.btnAccept);
        // Expects text such as "BS. 100.00". The exact prefix is removed and the rest must parse
        // as a plain number, so grouping commas or a lowercase prefix make parseDouble throw
        // NumberFormatException.
        String amount = tripAmount.replace("BS.", "").trim();
        // Percentage surcharge: 100.00 at a rate of 3 gives 3.0, so 103.0 is shown.
        Double igtf = (Double.parseDouble(amount) * CurrentTrip.getInstance().getPagoAutoIgtf()) / 100.0;
        amountValue = Double.parseDouble(amount) + igtf;
        // The formatted amount is wrapped in coloured bold HTML, and Html.fromHtml turns it into
        // styled text.
        String text = getContext().getResources().getString(R.string.text_amount_to_paid)
                + "<font color=\"#196076\"><b> BS. " + ResponseHandler.getInstance().priceFormat.format(amountValue) + "</b></font>";
        amountText.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        // Each label is followed by a fixed value and a period. The copy buttons put only the bare
        // value on the clipboard, without the label or the period.
        phoneText.setText(getContext().getResources().getString(R.string.text_ph_number) + "04120000000" + ".");
        bankNameText.setText(getContext().getResources().getString(R.string.text_bank_name) + "Bancamiga" + ".");

        copyPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(getContext().getResources().getString(R.string.text_ph_number), "04120000000");
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, context.getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
            }
        });

        copyRifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the fixed value under the clip label RIF and confirms with a toast.
                ClipData clipData = ClipData.newPlainText("RIF", "500969210");
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, context.getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
            }
        });
        // Full-width, content-height window with a transparent background, so only the layout's
        // own drawing shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void onCloseClicked();

    protected abstract void onBackClicked();

    protected abstract void onAcceptClicked();

    /**
     * The button callbacks are wired when the dialog is first created. The dialog never dismisses
     * itself; that is left to the subclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked();
            }
        });
    }

}
