/*
 * Carries a lngLat string plus three boolean flags: overview, alternatives and steps.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

data class OpenStreetInput(
    val lngLat: String,
    val overview: Boolean,
    val alternatives: Boolean,
    val steps: Boolean,
)
