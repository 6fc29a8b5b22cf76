package com.obtafen.lukasdk.bridge

import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapBridge
import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapResolver
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import resolver.Resolver

/**
 * Each constant builds its resolver on the first resolver() call and caches it, so later calls
 * return that same instance.
 */
internal enum class LukaGateway {

    Bluesnap {
        override fun bridge(): LukaBridge = BlueSnapBridge()
        override fun onMakeResolver() = BlueSnapResolver()
    };

    private var mResolver: Resolver<LukaPaymentRequest, LukaBridgeResponse>? = null

    internal abstract fun bridge(): LukaBridge

    protected abstract fun onMakeResolver(): Resolver<LukaPaymentRequest, LukaBridgeResponse>

    internal fun resolver(): Resolver<LukaPaymentRequest, LukaBridgeResponse> {
        return mResolver ?: let {
            mResolver = onMakeResolver()
            mResolver!!
        }
    }
}
