/*
 * Resolves the drawable path for the active trip using the cached shared route parameters. It
 * returns early when they are already loading, too short or named; otherwise it requests the trip
 * path, stores it on those same parameters and emits them. The isLoadingPath flag on that shared
 * instance blocks concurrent requests for one trip.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.models.datamodels.RouteEstimated
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.GetTripPathPayload
import com.jalnoria.eber.refactor.utils.DataState
import app.map.camera.DirectionsDrawer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import app.util.PreferenceHelper

class GetTripPathUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val preferenceHelper: PreferenceHelper,
    private val routeParametersUseCase: GetCurrentTripRouteParametersUseCase,
) {

    operator fun invoke(fullPath: RouteEstimated): Flow<DataState<DirectionsDrawer.RouteParams>> {
        // This is the cached shared instance, so loadingPath and path carry over between calls for the
        // same trip.
        val routeParams = routeParametersUseCase(fullPath)

        // skip making requests for path params that are in the process of getting the path info
        if (routeParams.isLoadingPath) return flow { }

        // With fewer than two points there is nothing to route, so an empty flow completes without
        // emitting.
        if (routeParams.fullPath.size < 2) {
            return flow { }
        }

        if (routeParams.hasName()) {
            // params are already resolved, emit them directly
            return flow { emit(DataState.Success(routeParams)) }
        }

        val payload = GetTripPathPayload(loggedUser.userId, loggedUser.token, preferenceHelper.tripId)
        // Set before the request starts so overlapping calls for this trip get empty flows.
        routeParams.isLoadingPath = true

        return dataSource.getTripPath(payload).transform {
            // Any non-Loading state, errors included, clears the flag so a later call can request
            // again.
            if (it !is DataState.Loading) routeParams.isLoadingPath = false

            if (it is DataState.Success) {
                // A response that is not successful leaves the earlier path in place, yet the
                // params are still emitted as Success.
                if (it.data.isSuccess) routeParams.path = it.data.triplocation.fullPath
                emit(DataState.Success(routeParams))
            } else if (it is DataState.Error) {
                emit(it)
            } else if (it is DataState.ErrorCode) {
                emit(it)
            } else if (it == DataState.Loading) {
                emit(DataState.Loading)
            } else if (it is DataState.OtherError) {
                emit(it)
            }
        }
    }
}
