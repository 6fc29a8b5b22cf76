/*
 * Pairs a success flag with the list of promo codes decoded from one response.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.entity

data class PromoCodeListResponse(
    val success: Boolean,
    val promocodes: List<PromoCode>,
)
