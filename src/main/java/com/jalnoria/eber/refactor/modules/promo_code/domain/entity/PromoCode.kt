/*
 * Holds one promo code decoded by Gson, which fills name from the JSON key promocode.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.entity

import com.google.gson.annotations.SerializedName

data class PromoCode(
    val id: String,
    @SerializedName("promocode")
    val name: String,
    val value: Double,
    val type: Int,
)
