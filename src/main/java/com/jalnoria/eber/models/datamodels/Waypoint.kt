package com.jalnoria.eber.models.datamodels

/**
 * A point the routing service snapped a requested stop to: the street name and its
 * [longitude, latitude]. Without annotations, property names must match the JSON keys exactly.
 */
data class Waypoint(
    val name: String,
    val location: List<Double>
)
