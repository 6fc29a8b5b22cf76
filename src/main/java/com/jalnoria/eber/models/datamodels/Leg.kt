/*
 * Groups a route segment's steps with its duration and distance.
 */
package com.jalnoria.eber.models.datamodels

data class Leg(
    val steps: List<Step>,
    val duration :Double,
    val distance :Double
)
