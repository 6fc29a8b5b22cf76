package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of typelist_selectedcountrycity: the country and the pickup/destination points for which
 * the service types (and the city's settings) are asked.
 */
data class VehicleTypesForm(
    @SerializedName("country")
    val country: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("destination_latitude")
    val destinationLatitude: Double,
    @SerializedName("destination_longitude")
    val destinationLongitude: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("is_new_user")
    val isNewUser: Boolean,
    @SerializedName("push_channel_id")
    val pushChannelId: String
)
