/*
 * Payment parameters that pair a Luka customer id and a card with the amount, currency and email,
 * with the method fixed to CreditCard.
 */
package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.services.luka.payment.CreditCard

class LukaCardPaymentParams(
    val lukaCustomerId: String,
    val card: CreditCard,
    amount: Double,
    currency: LukaCurrency,
    email: String,
    customTraceId: String? = null
) : LukaPaymentParams(
    method = LukaMethod.CreditCard,
    amount = amount,
    currency = currency,
    customTraceId = customTraceId,
    email = email
)
