package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.models.datamodels.RouteEstimated
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.utils.determineCurrentRouteIndex
import app.map.camera.DirectionsDrawer
import app.util.PreferenceHelper

/**
 * Builds or returns the cached [DirectionsDrawer.RouteParams] for the active trip,
 * refreshing its route index, origin and route on every call.
 */
class GetCurrentTripRouteParametersUseCase(
    private val preferenceHelper: PreferenceHelper,
    private val trip: CurrentTrip,
) {
    // Keyed by trip id so the cache is invalidated automatically when the active
    // trip changes, preventing stale RouteParams from a previous trip being reused.
    private val currentPathParamsCache: MutableMap<String, DirectionsDrawer.RouteParams> = HashMap()

    operator fun invoke(fullPath: RouteEstimated): DirectionsDrawer.RouteParams {
        val key = preferenceHelper.tripId
        // A miss clears the map first, so it holds at most one trip's params.
        val routeParams = currentPathParamsCache[key] ?: run {
            currentPathParamsCache.clear()
            // Waypoints come from the destinations only when the entry is created, and stay until
            // the trip id changes.
            DirectionsDrawer.RouteParams(
                ArrayList(
                    trip.destinationAddresses.map { it.location }
                )
            ).also {
                if (trip.isThirdPartyTrip) {
                    it.name = trip.thirdPartyUserName
                }
                // tripId must be non-null here; the lookup above only treats a null key as a miss.
                currentPathParamsCache[key!!] = it
            }
        }

        // Refreshed even on a cache hit, so every caller shares and mutates the same object.
        routeParams.apply {
            index = determineCurrentRouteIndex(trip)
            origin = trip.initialProviderLocation
            route = fullPath
        }
        return routeParams
    }
}
