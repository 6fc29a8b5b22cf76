/*
 * Callback that receives the name of a promo code chosen from a list.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation

interface SelectPromoCodeListener {
    fun onSelect(name: String)
}
