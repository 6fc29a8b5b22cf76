package com.obtafen.lukasdk.bridge

/**
 * [LukaBridgeResponse] class that wrap the gateway action, in order to avoid strictly binding one gateway against another.
 *
 * @param action payment step
 * @param payload response object information depending on the payment step.
 */
data class LukaBridgeResponse(val action: LukaPaymentStep, val payload: Any)
