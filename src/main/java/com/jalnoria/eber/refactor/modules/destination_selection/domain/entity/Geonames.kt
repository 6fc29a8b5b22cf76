/*
 * Gson maps city, region and country from JSON keys with identical names.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.google.gson.annotations.SerializedName

data class Geonames(
    @SerializedName("city")
    val city: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("country")
    val country: String,
)
