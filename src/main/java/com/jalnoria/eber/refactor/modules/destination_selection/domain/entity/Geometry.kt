/*
 * Gson fills location from the JSON coordinates array of numbers.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("coordinates")
    val location: List<Double>
)
