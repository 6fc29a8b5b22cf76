/*
 * Callback that receives a promo code string to apply.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation

interface PromoCodeListener {
    fun applyPromoCode(code: String)
}
