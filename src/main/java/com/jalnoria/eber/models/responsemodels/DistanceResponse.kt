/*
 * Routing result: a status code string plus lists of routes and waypoints.
 */
package com.jalnoria.eber.models.responsemodels

import com.jalnoria.eber.models.datamodels.Routes
import com.jalnoria.eber.models.datamodels.Waypoint

data class DistanceResponse(
    val code: String,
    val routes: List<Routes>,
    val waypoints: List<Waypoint>,

    )
