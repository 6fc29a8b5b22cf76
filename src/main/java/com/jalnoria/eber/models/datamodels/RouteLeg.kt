/*
 * Plain holder for one route leg: its waypoints, duration and distance.
 */
package com.jalnoria.eber.models.datamodels

import com.google.android.gms.maps.model.LatLng

data class RouteLeg(
    val wayPoints: List<LatLng>,
    val durationInSeconds: Double,
    val distanceInMeters: Double
)
