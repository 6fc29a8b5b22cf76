package com.jalnoria.eber.refactor.modules.google.domain.entity

/** The point whose address is looked up (reverse geocoding). */
data class GeoCodeInput(
    val latitude: Double,
    val longitude: Double
)
