/*
 * Picks which BlueSnap activity to launch for a payment request, then turns that activity's result
 * code and extras into a bridge response. The response holds a step plus either an SdkResult or a
 * PaymentFailedException. parseResult treats -12, -11 and RESULT_OK as success codes that must
 * carry a parcelable payment result. Any other code is a failure, described by the intent's error
 * message or, with no intent, a user abort.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.bluesnap.androidapi.models.SdkResult
import com.bluesnap.androidapi.views.activities.BluesnapCheckoutActivity
import com.bluesnap.androidapi.views.activities.BluesnapChoosePaymentMethodActivity
import com.obtafen.lukasdk.LukaError
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.PaymentFailedException
import com.obtafen.lukasdk.transaction.LukaPaymentRequest

class BlueSnapResolver : ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>()  {

    /**
     * NATIVE_CHOOSE opens the choose-method screen; every other action opens checkout, both
     * started from the application context.
     */
    override fun createIntent(context: Context, request: LukaPaymentRequest): Intent = when (request.mAction) {
        LukaPaymentAction.NATIVE_CHOOSE ->
            Intent(context.applicationContext, BluesnapChoosePaymentMethodActivity::class.java)
        else -> Intent(context.applicationContext, BluesnapCheckoutActivity::class.java)
    }

    override fun parseResult(resultCode: Int, data: Intent?): LukaBridgeResponse {
        if (-12 == resultCode || -11 == resultCode || Activity.RESULT_OK == resultCode) {

            // A success code with no intent or no parcelable result is reported as SDK_FAILED with
            // the error's default description.
            if (null == data) {
                return LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR,
                        PaymentFailedException(LukaError.SDK_FAILED))
            }

            val result: SdkResult? =
                    data.getParcelableExtra("com.bluesnap.intent.BSNAP_PAYMENT_RESULT")
            if (result == null) {
                return LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR,
                        PaymentFailedException(LukaError.SDK_FAILED))
            }

            // Only a result code of -11 moves the flow on to PREPARE; any other value fails.
            if (-11 == result.result) {
                return LukaBridgeResponse(LukaPaymentStep.PREPARE, result)
            }

            return LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR,
                    PaymentFailedException(LukaError.SDK_FAILED, "another ok code?"))
        }


        // The message extra may be absent, in which case PaymentFailedException falls back to the
        // default description.
        if (null != data) {
            val err: String? = data.getStringExtra("SDK_ERROR_MESSAGE")

            return LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR,
                    PaymentFailedException(LukaError.SDK_FAILED, err))
        }

        // Only a non-success code with a null intent is treated as a user abort.
        return LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR,
                PaymentFailedException(LukaError.ABORTED_BY_USER))
    }
}
