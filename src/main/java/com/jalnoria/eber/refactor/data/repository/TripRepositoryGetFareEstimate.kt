/*
 * Requests a fare estimate for a service type between two points. It first looks up the trip's
 * distance matrix, then posts that distance and time with the coordinates to the fare endpoint.
 * The lookup is awaited before the fare call, so the two requests run one after the other.
 */
package com.jalnoria.eber.refactor.data.repository

import android.util.Log
import com.jalnoria.eber.models.responsemodels.ETAResponse
import com.jalnoria.eber.refactor.domain.model.api.getDistance
import com.jalnoria.eber.refactor.domain.model.api.getTime
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.FareEstimateBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import network.ApiResult

suspend fun TripRepository.getFareEstimate(
    typeId: String,
    pickupLat: Double,
    pickupLong: Double,
    destinationLat: Double,
    destinationLong: Double
): ApiResult<ETAResponse> {

    // The lookup runs on the IO dispatcher in a new scope with its own SupervisorJob, not as a
    // child of the caller's coroutine.
    val matrixDeferred = CoroutineScope(Dispatchers.IO + SupervisorJob()).async {
        getDistanceMatrix(
            pickupLat = pickupLat,
            pickupLong = pickupLong,
            destinationLat = destinationLat,
            destinationLong = destinationLong
        )
    }

    val matrixDTO = matrixDeferred.await()


    Log.d("KAI", "getFareEstimate: ${preferenceHelper.userId}")
    // A null matrix sends 0.0 for both distance and time instead of skipping the request.
    return tripApi.getFareEstimate(
        body = FareEstimateBody(
            distance = matrixDTO?.getDistance() ?: 0.0,
            time = matrixDTO?.getTime() ?: 0.0,
            service_type_id = typeId,
            pickup_latitude = pickupLat,
            pickup_longitude = pickupLong,
            destination_latitude = destinationLat,
            destination_longitude = destinationLong,
        )
    )
}
