/*
 * Gson-mapped wrapper holding the JSON "geonames" field as Geonames.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import com.google.gson.annotations.SerializedName

data class Addendum(
    @SerializedName("geonames")
    val geonames: Geonames
)
