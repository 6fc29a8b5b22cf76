package com.obtafen.lukasdk.bridge

/**
 * Chooses the BEGIN handler in BlueSnapBridge; PREPARE and CHARGE are shared.
 */
internal enum class LukaPaymentAction {
    ANONYMOUS_CHARGE,
    CARD_STORAGE,
    NATIVE_CHOOSE,
    CARD_SELECTION_CHARGE,
}
