// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// The payment-method chooser. BlueSnap's servers are not reachable here, so it ends at once with a
// failure and the reason in SDK_ERROR_MSG: no payment method is chosen.
package com.bluesnap.androidapi.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BluesnapChoosePaymentMethodActivity extends Activity {
    public static final int BS_CHOOSE_PAYMENT_METHOD_RESULT_OK = -12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(BluesnapCheckoutActivity.RESULT_SDK_FAILED, new Intent().putExtra(
                BluesnapCheckoutActivity.SDK_ERROR_MSG, "BlueSnap payment methods are not available"));
        finish();
    }
}
