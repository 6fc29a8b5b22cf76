/*
 * Carries a place's locality, country, postal code, address line and coordinates.
 */
package com.jalnoria.eber.refactor.domain.model.local

class GoogleAddress(
    val locality: String,
    val countryCode: String,
    val countryName: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val postalCode: String,
    val addressLine: String
)
