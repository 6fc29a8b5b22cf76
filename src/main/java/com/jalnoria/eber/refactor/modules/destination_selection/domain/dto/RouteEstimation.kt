/*
 * Holds the distance and duration of a route between two end points, with optional per-leg
 * segments of the same type. The parse functions build one segment per leg from an API route and
 * then wrap them in a total spanning the whole route. The pack function does the reverse and sums
 * a list of estimations into one.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.dto

import com.jalnoria.eber.models.datamodels.Leg
import com.jalnoria.eber.models.datamodels.RouteEstimated
import com.jalnoria.eber.models.datamodels.Routes
import com.google.android.gms.maps.model.LatLng

data class RouteEstimation(
    val route: TripRoute = TripRoute(),
    val distanceInMeters: Double = 0.0,
    val durationInSeconds: Double = 0.0,
    val fareEstTimeInTraffic: Double = 0.0,
    val segments: List<RouteEstimation> = emptyList(),
) {
    /**
     * For example, 1500 m gives 1.5 km.
     */
    val distanceInKilometers: Double get()= distanceInMeters * 0.001

    /**
     * For example, 90 s gives 1.5 minutes.
     */
    val durationInMinutes: Double get()= durationInSeconds / 60.0

    /**
     * Only distance counts, so an estimation with a duration but zero distance is unset.
     */
    fun isSet(): Boolean = distanceInMeters > 0

    companion object {
        @JvmStatic
        fun parse(route: RouteEstimated): RouteEstimation = run {
            val legs = route.legs
            // Each segment runs from the first to the last way point of its own leg
            val segments = legs.map { leg ->
                RouteEstimation(
                    TripRoute(leg.wayPoints.first(), leg.wayPoints.last()),
                    leg.distanceInMeters, leg.durationInSeconds
                )
            }

            RouteEstimation(
                TripRoute(legs.first().wayPoints.first(), legs.last().wayPoints.last()),
                route.distanceInMeters, route.durationInSeconds, segments = segments
            )
        }

        @JvmStatic
        fun parse(route: Routes, locations: List<LatLng>): RouteEstimation = run {
            val legs = route.legs
            // Leg i spans locations[i] to locations[i + 1], so locations needs at least legs.size
            // + 1 entries. For example, 3 locations give 2 legs.
            val segments = legs.mapIndexed { i, leg ->
                RouteEstimation(
                    TripRoute(locations[i], locations[i + 1]),
                    leg.distance, leg.duration
                )
            }

            RouteEstimation(
                TripRoute(locations.first(), locations.last()),
                route.distance, route.duration, segments = segments
            )
        }

        @JvmStatic
        fun pack(list: List<RouteEstimation>): RouteEstimation = run {
            // The list must be non-empty. Distance, duration and fareEstTimeInTraffic are summed,
            // and the inputs are kept as segments.
            val route = TripRoute(list.first(), list.last())
            val distance = list.sumOf { it.distanceInMeters }
            val duration = list.sumOf { it.durationInSeconds }
            val fareEst = list.sumOf { it.fareEstTimeInTraffic }

            RouteEstimation(
                route, distance, duration, fareEst, list
            )
        }
    }
}
