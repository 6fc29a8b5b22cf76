/*
 * Carries one fare estimate decoded by Gson from snake_case JSON keys: trip type, two surge flags,
 * the fare and its source.
 */
package com.jalnoria.eber.models.datamodels

import com.google.gson.annotations.SerializedName

data class EstimatedFareRoute(
    @SerializedName("trip_type")
    val tripType: String,
    @SerializedName("is_surge_airport")
    val isSurgeAirport: Boolean,
    @SerializedName("is_citytocity_surge")
    val isCityToCitySurge: Boolean,
    @SerializedName("estimated_fare")
    val estimatedFare: Double,
    @SerializedName("estimated_source")
    val estimatedSource: String
)
