/*
 * Describes a trip route for Gson: distance, time, both addresses and both coordinate lists are
 * required. The fare, surge, trip-type and corporate fields are mutable and nullable; they stay
 * null until set, and a default Gson then omits them. The two location keys are camelCase, while
 * the rest are snake_case.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

data class CreateTripRoute(
    @SerializedName("distance") val distance: Double,
    @SerializedName("time") val time: Double,
    @SerializedName("source_address") val sourceAddress: String,
    @SerializedName("destination_address")val destinationAddress: String,
    @SerializedName("sourceLocation") val sourceLocation: List<Double>,
    @SerializedName("destinationLocation") val destinationLocation: List<Double>,
    @SerializedName("is_surge_airport") var isSurgeAirport: Boolean? = null,
    @SerializedName("is_citytocity_surge") var isCitytocitySurge: Boolean? = null,
    @SerializedName("estimated_fare") var estimatedFare: Double? = null,
    @SerializedName("estimated_source") var estimatedSource: String? = null,
    @SerializedName("trip_type") var tripType: Int? = null,
    @SerializedName("corporate_id") var corporateId: String? = null
)
