/*
 * Maps each payment method to its gateway and accepted currencies; CreditCard uses Bluesnap and
 * accepts only USD.
 */
package com.obtafen.lukasdk.bridge

import com.obtafen.lukasdk.LukaCurrency

enum class LukaMethod {
    CreditCard {
        override fun gateway() = LukaGateway.Bluesnap
        override fun supportedCurrencies() = arrayOf(
            LukaCurrency.USD
        )
    };

    internal abstract fun gateway(): LukaGateway

    abstract fun supportedCurrencies(): Array<LukaCurrency>

}
