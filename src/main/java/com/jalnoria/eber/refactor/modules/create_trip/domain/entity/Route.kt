/*
 * Holds a route's distance and time as Doubles, and its pickup and destination coordinates as
 * strings, mapped to snake_case JSON keys for Gson.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Only timeInTraffic is mutable and nullable, and it defaults to null.
 */
data class Route(
    @SerializedName("distance")
    val distance: Double,

    @SerializedName("time")
    val time : Double ,

    @SerializedName("pickup_latitude")
    val pickupLatitude: String,

    @SerializedName("pickup_longitude")
    val pickupLongitude: String,

    @SerializedName("destination_latitude")
    val destinationLatitude: String,

    @SerializedName("destination_longitude")
    val destinationLongitude: String,
    @SerializedName("time_in_traffic")
    var timeInTraffic: Double? = null
)
