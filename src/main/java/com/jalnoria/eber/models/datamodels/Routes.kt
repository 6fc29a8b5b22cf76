/*
 * Plain holder for a route: its legs, duration and distance.
 */
package com.jalnoria.eber.models.datamodels

data class Routes(
    val legs: List<Leg>,
    val duration: Double,
    val distance: Double
)
