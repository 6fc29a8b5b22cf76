// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here serves.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    /** Throws IllegalArgumentException when the text is not a JSON object, as the request must be one. */
    public static PaymentDataRequest fromJson(String json) {
        try {
            return new PaymentDataRequest(new JSONObject(json).toString());
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("paymentDataRequestJson is not a JSON object", e);
        }
    }

    public String toJson() {
        return json;
    }
}
