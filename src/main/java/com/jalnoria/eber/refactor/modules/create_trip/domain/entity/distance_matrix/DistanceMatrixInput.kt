package com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix

import com.google.android.gms.maps.model.LatLng
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripRoute

/**
 * One leg asked of the distance matrix: from [srcLatLng] to [destLatLng]. [index] (the leg's
 * place in the trip) and [route] are copied onto the answer, so that a caller running several
 * requests at once can tell which leg each answer belongs to.
 */
data class DistanceMatrixInput(
    val srcLatLng: LatLng,
    val destLatLng: LatLng,
    val index: Int,
    val route: TripRoute?
)
