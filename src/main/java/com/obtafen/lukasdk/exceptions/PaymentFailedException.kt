/*
 * Payment failure tagged with a LukaError. A null description falls back to the error's
 * defaultDescription, and that becomes the message toString prints.
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.LukaError

open class PaymentFailedException(
        val error: LukaError,
        description: String? = null)
    : Exception(description ?: error.defaultDescription) {

    override fun toString(): String = "(error = $error, description = $message)"
}
