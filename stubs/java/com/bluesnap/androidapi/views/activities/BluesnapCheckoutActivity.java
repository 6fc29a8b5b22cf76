// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// The checkout screen. BlueSnap's servers are not reachable here: unless a test approves
// (BlueSnapService.approve) it ends at once with a failure and the reason in SDK_ERROR_MSG. When
// approved it takes a card (holder's name, number and expiry MM/YYYY) and hands back the card,
// its holder and a token for the request's amount.
package com.bluesnap.androidapi.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bluesnap.androidapi.models.BillingContactInfo;
import com.bluesnap.androidapi.models.SdkRequest;
import com.bluesnap.androidapi.models.SdkResult;
import com.bluesnap.androidapi.services.BlueSnapService;

import java.util.UUID;

public class BluesnapCheckoutActivity extends Activity {
    public static final int BS_CHECKOUT_RESULT_OK = -11;
    public static final int RESULT_SDK_FAILED = -2;
    public static final String EXTRA_PAYMENT_RESULT = "com.bluesnap.intent.BSNAP_PAYMENT_RESULT";
    public static final String SDK_ERROR_MSG = "SDK_ERROR_MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BlueSnapService.approves() || !(BlueSnapService.getInstance().getSdkRequest() instanceof SdkRequest)) {
            setResult(RESULT_SDK_FAILED, new Intent().putExtra(SDK_ERROR_MSG, "BlueSnap checkout is not available"));
            finish();
            return;
        }
        SdkRequest request = (SdkRequest) BlueSnapService.getInstance().getSdkRequest();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText holder = new EditText(this);
        holder.setHint("Cardholder name");
        EditText number = new EditText(this);
        number.setHint("Card number");
        EditText expiry = new EditText(this);
        expiry.setHint("MM/YYYY");
        Button pay = new Button(this);
        pay.setText(request.getBuyNowButtonText(pay));
        pay.setOnClickListener(v -> {
            String digits = number.getText().toString().replaceAll("[^0-9]", "");
            String[] name = holder.getText().toString().trim().split("\\s+", 2);
            // Any twelve or more digits pass here, with no checksum, unlike BlueSnap's SDK, which
            // validates the card number before paying.
            if (name.length < 2 || digits.length() < 12 || !expiry.getText().toString().matches("\\d{2}/\\d{4}")) {
                number.setError("Enter the holder's first and last name, the card number and its expiry");
                return;
            }
            SdkResult result = new SdkResult();
            result.setAmount(request.getAmount());
            result.setCurrencyNameCode(request.getCurrencyNameCode());
            result.setLast4Digits(digits.substring(digits.length() - 4));
            // Only a first digit of 4 or 5 is recognised, whereas BlueSnap's SDK tells more card
            // brands apart by number range.
            result.setCardType(digits.startsWith("4") ? "VISA" : digits.startsWith("5") ? "MASTERCARD" : "CARD");
            result.setExpDate(expiry.getText().toString());
            BillingContactInfo billing = new BillingContactInfo();
            billing.setFirstName(name[0]);
            billing.setLastName(name[1]);
            result.setBillingContactInfo(billing);
            // The token is a random UUID made on the device, whereas BlueSnap's SDK gets its token
            // through BlueSnap's servers.
            result.setToken(UUID.randomUUID().toString());
            result.setResult(BS_CHECKOUT_RESULT_OK);
            setResult(BS_CHECKOUT_RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_RESULT, result));
            finish();
        });
        form.addView(holder);
        form.addView(number);
        form.addView(expiry);
        form.addView(pay);
        setContentView(form);
    }
}
