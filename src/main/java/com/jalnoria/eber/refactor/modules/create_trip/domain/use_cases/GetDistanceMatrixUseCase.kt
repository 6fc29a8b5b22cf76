/*
 * Builds the query parameters for a distance-matrix request between one source and one destination
 * point. It hands them, together with the untouched input, to the trip data source and returns
 * that source's flow.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetDistanceMatrixUseCase(
    private val createTripDataSource: CreateTripDataSource,
    private val localDataSource: LocalDataSource

) {
    operator fun invoke(input: DistanceMatrixInput): Flow<DataState<DistanceMatrixResponse>> {
        // Each point is sent as "latitude,longitude", so a source at 10.5, -66.9 becomes
        // "10.5,-66.9".
        val origins =
            input.srcLatLng.latitude.toString() + "," + input.srcLatLng.longitude.toString()
        val destinations =
            input.destLatLng.latitude.toString() + "," + input.destLatLng.longitude.toString()
        val params = hashMapOf<String, String>()
        params["origins"] = origins
        params["destinations"] = destinations
        params["key"] = localDataSource.getGoogleServerKey()
        // The departure_time entry is added only when traffic use is enabled locally; otherwise
        // the map holds just three keys.
        if (localDataSource.useTraffic()) {
            params["departure_time"] = "now"
        }
        return createTripDataSource.getDistanceMatrix(params, input)
    }
}
