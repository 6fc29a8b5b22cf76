/*
 * Holds the trip_id that Gson reads from a create-trip response.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

data class CreateTripData(
    @SerializedName("trip_id")
    val tripId: String
)
