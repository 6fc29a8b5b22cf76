package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import bj.c_2

/**
 * The list is tagged "coordinates" while the field is named location.
 */
data class Geometry(
    @c_2("coordinates")
    val location: List<Double>
)
