/*
 * Payment failure whose description is always "Card already registered", whatever error is given.
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.LukaError

internal class CardAlreadyRegisteredException(
        error: LukaError)
    : PaymentFailedException(error, "Card already registered")
