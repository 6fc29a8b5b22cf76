// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// The checkout screen. BlueSnap's servers are not reachable here, so it ends at once with a
// failure and the reason in SDK_ERROR_MSG: no card is taken and nothing is paid.
package com.bluesnap.androidapi.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BluesnapCheckoutActivity extends Activity {
    public static final int BS_CHECKOUT_RESULT_OK = -11;
    public static final int RESULT_SDK_FAILED = -2;
    public static final String EXTRA_PAYMENT_RESULT = "com.bluesnap.intent.BSNAP_PAYMENT_RESULT";
    public static final String SDK_ERROR_MSG = "SDK_ERROR_MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_SDK_FAILED, new Intent().putExtra(SDK_ERROR_MSG, "BlueSnap checkout is not available"));
        finish();
    }
}
