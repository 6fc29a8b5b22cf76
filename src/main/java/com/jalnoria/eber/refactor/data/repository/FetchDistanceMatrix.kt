/*
 * Builds a query map from a TypeListBody's start and destination coordinates plus the stored map
 * key, then calls the distance matrix endpoint and unwraps its result.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.domain.model.api.DistanceMatrixDTO
import com.jalnoria.eber.refactor.domain.model.api.TypeListBody
import network.unwrap

internal suspend fun TripRepository.fetchDistanceMatrix(
    body: TypeListBody,
): DistanceMatrixDTO? {
    // Origin and destination are sent as "latitude,longitude" pairs.
    val params = HashMap<String, String>().apply {
        // For example, 12.5 and 77.25 become "12.5,77.25".
        put("origins", body.latitude.toString() + "," + body.longitude.toString())
        put(
            "destinations",
            "${body.destination_latitude},${body.destination_longitude}"
        )
        put("key", preferenceHelper.googleMapKey)
    }
    return googleMapsApi.getDistanceMatrix(params).unwrap()
}
