/*
 * Payment flows that BlueSnapBridge.launch switches on to choose each step's handler.
 */
package com.obtafen.lukasdk.bridge

enum class LukaPaymentAction {
    ANONYMOUS_CHARGE,
    CARD_STORAGE,
    NATIVE_CHOOSE,
    CARD_SELECTION_CHARGE,
}
