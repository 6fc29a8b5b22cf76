/*
 * Payment stages; BlueSnapBridge responses name the next one, CHARGE or a FINISH value.
 */
package com.obtafen.lukasdk.bridge

enum class LukaPaymentStep {
    SETUP,
    BEGIN,
    PREPARE,
    CHARGE,
    FINISH_SUCCESS,
    FINISH_ERROR
}
