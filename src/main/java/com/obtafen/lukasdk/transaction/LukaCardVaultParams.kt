/*
 * Credit-card parameters with a fixed 1.0 USD amount; only the email and the optional customer id
 * vary.
 */
package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod

class LukaCardVaultParams(
    val lukaCustomerId: String? = null,
    email: String
) : LukaPaymentParams(
    method = LukaMethod.CreditCard,
    amount = 1.0,
    currency = LukaCurrency.USD,
    email = email
)
