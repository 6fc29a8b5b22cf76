/*
 * Pairs a Geometry location with the Properties describing that place.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

data class Feature(
    val geometry: Geometry,
    val properties: Properties
)
