// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here serves.
// The result of the payment sheet: the JSON that the sheet returns, carried in the result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The payment data of a result intent, or null when the intent carries none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) return null;
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
