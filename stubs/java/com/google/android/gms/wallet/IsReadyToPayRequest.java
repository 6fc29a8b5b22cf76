// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here serves.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    /** The request as the Google Pay API JSON text; it is read by the payment sheet, not here. */
    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("isReadyToPayRequestJson must not be null");
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
