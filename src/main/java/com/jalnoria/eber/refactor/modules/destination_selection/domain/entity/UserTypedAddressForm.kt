package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import bj.c_2

/**
 * Every field has a default, so a form can be built with only known fields; coordinates are
 * strings, and only placeId may be null.
 */
data class UserTypedAddressForm(
    @c_2("user_id")
    val userId: String = "",
    @c_2("token")
    val token: String = "",
    @c_2("user_unique_id")
    val userUniqueId: String = "",
    @c_2("typed_address")
    val typedAddress: String = "",
    @c_2("position")
    val position: Int = 0,
    @c_2("selected_address")
    val selectedAddress: String = "",
    @c_2("selected_location_lat")
    val selectedLocationLat: String = "",
    @c_2("selected_location_lon")
    val selectedLocationLon: String = "",
    @c_2("current_location_lat")
    val currentLocationLat: String = "",
    @c_2("current_location_lon")
    val currentLocationLon: String = "",
    @c_2("place_id")
    val placeId: String? = null
)
