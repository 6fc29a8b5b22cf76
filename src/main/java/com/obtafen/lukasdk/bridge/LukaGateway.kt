/*
 * Links each gateway to the LukaBridge that runs its payments and to the activity result contract
 * for its screens. Bluesnap pairs BlueSnapBridge with BlueSnapResolver. bridge() builds a new
 * bridge on each call.
 */
package com.obtafen.lukasdk.bridge

import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapBridge
import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapResolver
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import androidx.activity.result.contract.ActivityResultContract

enum class LukaGateway {

    Bluesnap {
        override fun bridge(): LukaBridge = BlueSnapBridge()
        override fun onMakeResolver() = BlueSnapResolver()
    };

    private var mResolver: ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>? = null

    internal abstract fun bridge(): LukaBridge

    protected abstract fun onMakeResolver(): ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>

    /**
     * Builds the contract through onMakeResolver on the first call, keeps it in mResolver, and
     * returns that same instance afterwards.
     */
    internal fun resolver(): ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse> {
        return mResolver ?: let {
            mResolver = onMakeResolver()
            mResolver!!
        }
    }
}
