package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import bj.c_2

/**
 * Holds only the trip id. tripId is non-null.
 */
data class CreateTripData(
    @c_2("trip_id")
    val tripId: String
)
