package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import bj.c_2

/**
 * The first six fields are required. The last six are nullable vars defaulting to null, so they
 * can be set after construction. Two annotation keys are camelCase while the rest are snake_case.
 * Location lists have no enforced length.
 */
data class CreateTripRoute(
    @c_2("distance") val distance: Double,
    @c_2("time") val time: Double,
    @c_2("source_address") val sourceAddress: String,
    @c_2("destination_address")val destinationAddress: String,
    @c_2("sourceLocation") val sourceLocation: List<Double>,
    @c_2("destinationLocation") val destinationLocation: List<Double>,
    @c_2("is_surge_airport") var isSurgeAirport: Boolean? = null,
    @c_2("is_citytocity_surge") var isCitytocitySurge: Boolean? = null,
    @c_2("estimated_fare") var estimatedFare: Double? = null,
    @c_2("estimated_source") var estimatedSource: String? = null,
    @c_2("trip_type") var tripType: Int? = null,
    @c_2("corporate_id") var corporateId: String? = null
)
