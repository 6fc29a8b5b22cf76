/*
 * Carries trip distance and time, service type, and pickup and destination coordinates; the three
 * surge fields default to 0 when omitted.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

class FareEstimateBody(
    val distance: Double,
    val time: Double,
    val service_type_id: String,
    val is_surge_hours: Int = 0,
    val surge_multiplier: Int = 0,
    val is_min_fare_surge: Int = 0,
    val pickup_latitude: Double,
    val pickup_longitude: Double,
    val destination_latitude: Double,
    val destination_longitude: Double
)
