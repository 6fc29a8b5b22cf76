package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.services.luka.CardOwner
import com.obtafen.lukasdk.services.luka.payment.LukaPayment

data class LukaPaymentResult(
    /**
     * Method used to process the payment
     */
    val method: LukaMethod,

    /**
     * Amount of the payment.
     */
    val amount: Double,

    /**
     * Currency of the payment transaction.
     */
    val currency: LukaCurrency,

    /**
     * Payment transaction trace id.
     */
    val traceId: String,

    /**
     * True if it successfully charged.
     */
    val charged: Boolean,

    /**
     * Returns the id of the customer used in the payment.
     */
    val lukaCustomerId: String?
) {
    /**
     * A LukaPayment always maps to the CreditCard method. The customer id is null when the payment
     * has no card owner.
     */
    constructor(data: LukaPayment) : this(
        LukaMethod.CreditCard,
        data.amount,
        data.currency,
        data.traceId,
        data.isSuccessful,
        lukaCustomerId = data.cardOwner?.id
    )

    /**
     * Labels lukaCustomerId as customerId and quotes traceId, unlike the generated data class
     * form.
     */
    override fun toString(): String {
        return "LukaPaymentResult(method=$method, amount=$amount, currency=$currency, traceId='$traceId', charged=$charged, customerId=$lukaCustomerId)"
    }
}
