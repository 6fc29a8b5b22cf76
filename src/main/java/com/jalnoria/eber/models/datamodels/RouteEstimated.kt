/*
 * Plain holder for an estimated route: its legs, total duration and total distance.
 */
package com.jalnoria.eber.models.datamodels

data class RouteEstimated(
    val legs: List<RouteLeg>,
    val durationInSeconds: Double,
    val distanceInMeters: Double
)
