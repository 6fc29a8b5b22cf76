/*
 * Setup failure whose toString text differs from its fixed exception message.
 */
package com.obtafen.lukasdk.exceptions

class TransactionSetupFailedException() : Exception("LukaSDK setup failed") {
    override fun toString() = "SDK setup failed"
}
