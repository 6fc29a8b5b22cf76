// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here serves.
// Delivers the outcome of a Wallet task to the activity's onActivityResult under the given request
// code: RESULT_OK with the payment data, or RESULT_ERROR when the task failed.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                Object result = done.getResult();
                if (result instanceof PaymentData)
                    data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) result).toJson());
            } else {
                resultCode = RESULT_ERROR;
                Exception e = done.getException();
                String message = e instanceof ApiException ? ((ApiException) e).getStatusMessage()
                        : e != null ? e.getMessage() : null;
                data.putExtra(EXTRA_STATUS_MESSAGE, message);
            }
            PendingIntent pending = activity.createPendingResult(requestCode, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pending.send(activity, resultCode, null);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone: there is no one left to tell.
            }
        });
    }
}
