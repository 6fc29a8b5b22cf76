/*
 * Input for the nearby-provider API call; Gson maps each property to the snake_case key in its
 * annotation, so gender is sent as received_trip_from_gender.
 */
package com.jalnoria.eber.refactor.modules.near_provider.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to empty or zero. Only userId, token, latitude, longitude and paymentMode
 * are var, so the filter lists and serviceTypeId must be set through the constructor or copy.
 */
data class NearProviderForm(

    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("token")
    var token: String = "",

    @SerializedName("latitude")
    var latitude: String = "",

    @SerializedName("longitude")
    var longitude: String = "",

    @SerializedName("service_type_id")
    val serviceTypeId: String = "",

    @SerializedName("payment_mode")
    var paymentMode: Int = 0,

    @SerializedName("accessibility")
    val accessibility: List<String> = ArrayList(),

    @SerializedName("accessibility_ids")
    val accessibilityIds: List<String> = ArrayList(),

    @SerializedName("received_trip_from_gender")
    val gender: List<String> = ArrayList(),

    @SerializedName("provider_language")
    val providerLanguage: List<String> = ArrayList()

)
