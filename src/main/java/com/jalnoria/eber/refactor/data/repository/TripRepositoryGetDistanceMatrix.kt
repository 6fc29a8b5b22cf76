/*
 * Queries the Google Maps distance matrix for a single pickup and destination pair and returns the
 * result's dataOrNull.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.domain.model.api.DistanceMatrixDTO
import network.dataOrNull

suspend fun TripRepository.getDistanceMatrix(
    pickupLat: Double,
    pickupLong: Double,
    destinationLat: Double,
    destinationLong: Double
): DistanceMatrixDTO? {

    // Each point is sent as "lat,long", e.g. 12.5 and 77.6 become "12.5,77.6"; the maps key is
    // read from preferences.
    val queries = hashMapOf(
        "origins" to "$pickupLat,$pickupLong",
        "destinations" to "$destinationLat,$destinationLong",
        "key" to preferenceHelper.mapsApiKey
    )

    return googleMapsApi.getDistanceMatrix(queries).dataOrNull
}
