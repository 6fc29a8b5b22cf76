/*
 * Holds a user's typed address search, the position and text of the entry they picked, and the
 * picked and current coordinates, as a request body whose JSON keys come from each
 * @SerializedName.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so callers can set only some values; coordinates are carried as
 * strings, and placeId alone may be null.
 */
data class UserTypedAddressForm(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("user_unique_id")
    val userUniqueId: String = "",
    @SerializedName("typed_address")
    val typedAddress: String = "",
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("selected_address")
    val selectedAddress: String = "",
    @SerializedName("selected_location_lat")
    val selectedLocationLat: String = "",
    @SerializedName("selected_location_lon")
    val selectedLocationLon: String = "",
    @SerializedName("current_location_lat")
    val currentLocationLat: String = "",
    @SerializedName("current_location_lon")
    val currentLocationLon: String = "",
    @SerializedName("place_id")
    val placeId: String? = null
)
