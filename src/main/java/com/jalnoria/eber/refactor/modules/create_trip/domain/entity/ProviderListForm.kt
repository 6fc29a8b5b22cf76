/*
 * Holds a user id, token, latitude and longitude, all as strings, under Gson's snake_case JSON
 * keys.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so callers can change them after construction.
 */
data class ProviderListForm(
    @SerializedName("user_id") var userId:String,
    @SerializedName("token")var token : String,
    @SerializedName("latitude")var latitude : String,
    @SerializedName("longitude") var longitude :String
)
