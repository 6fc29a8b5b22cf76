/*
 * Collects the fields sent in a promo code request, and Gson writes each property under the
 * snake_case key named in its annotation.
 */
package com.jalnoria.eber.refactor.modules.promo_code.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so an empty form can be built and filled in later; the
 * nullable ones start as null, and Gson leaves null fields out by default.
 */
data class PromoCodeForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("city_id")
    var cityId: String = "",
    @SerializedName("country_id")
    var countryId: String? = null,
    @SerializedName("pickup_latitude")
    var pickupLatitude: String = "",
    @SerializedName("pickup_longitude")
    var pickupLongitude: String = "",
    @SerializedName("destination_latitude")
    var destinationLatitude: String = "",
    @SerializedName("destination_longitude")
    var destinationLongitude: String = "",
    @SerializedName("promocode")
    var promoCodeId: String? = null,
    @SerializedName("payment_mode")
    var paymentModeId: Int? = null,
    @SerializedName("amount")
    var amount: Double? = null,
)
